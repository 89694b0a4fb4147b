/*
 * Downloads one floor-plan image and shows it in an ImageControl that receives the activity's
 * touch events. The download runs on a plain thread that stores the result in bitmap and then
 * posts an empty message to handler, which calls init. init also runs on every window focus
 * change; it measures the visible area below the status bar and gives bitmap to imgControl, doing
 * nothing while bitmap is still null.
 */
package com.mivivia;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.widget.ImageControl;

public class NewHouseTypeImg extends BaseActivity {
  ImageControl imgControl;
  Bitmap bitmap;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.newhouse_type_img);
    imgControl = (ImageControl) findViewById(R.id.ImageControl);
    // Network fetch kept off the main thread; the result reaches the UI only through the bitmap
    // field.
    new Thread() {
      public void run() {
        bitmap = HttpBase.getImage(getIntent().getStringExtra("HuXingImageUrl"));
        Message msg = new Message();
        // The empty message only signals completion; handler is created on the main thread when
        // the activity is constructed, so handleMessage runs there.
        handler.sendMessage(msg);
      };
    }.start();
  }
  
  /**
   * Focus may change before or after the download ends, so init is called from both places; only a
   * call made once bitmap is set does the setup.
   */
  public void onWindowFocusChanged(boolean hasFocus) {
    init();
    super.onWindowFocusChanged(hasFocus);
  };

  private void init() {
    Rect frame = new Rect();
    getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
    // The top of the visible frame is used as the status bar height.
    int statusBarHeight = frame.top;

    int screenW = this.getWindowManager().getDefaultDisplay().getWidth();
    // Example: a 1920-pixel display with a 75-pixel status bar gives screenH 1845.
    int screenH = this.getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight;
    if(bitmap!=null){
      imgControl.imageInit(bitmap, screenW, screenH, statusBarHeight, new ImageControl.ICustomMethod() {
        
        @Override
        public void customMethod(Boolean currentStatus) {
          
        }
      });
    }
  }

  Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      init();
      super.handleMessage(msg);
    }
  };

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Masking drops the pointer index bits, so a second finger's ACTION_POINTER_DOWN matches its
    // case.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
      imgControl.mouseDown(event);
      break;
    case MotionEvent.ACTION_MOVE:
      imgControl.mouseMove(event);
      break;
    case MotionEvent.ACTION_POINTER_DOWN:
      imgControl.mousePointDown(event);
      break;
    case MotionEvent.ACTION_UP:
      imgControl.mouseUp();
      break;
    }
    // Other actions go only to the superclass.
    return super.onTouchEvent(event);
  }

}
