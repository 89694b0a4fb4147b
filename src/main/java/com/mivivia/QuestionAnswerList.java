/*
 * Shows a paged list of questions, each with its answers in a nested list, and lets the user post
 * an answer to one. getList installs a ListAdapter whose constructor fetches page 1; when
 * scrolling stops on the last row, upData fetches the next page, the loading flag blocks
 * overlapping requests and pageid moves on after each response. jsonList holds the question data
 * while count holds one null per row and sets getCount. Tapping Reply opens the bottom input bar;
 * Send calls Answer, which appends the newest answer from the response to that question's local
 * answerlist and redraws.
 */
package com.mivivia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.veldetix.agent.http.HttpBase;
import com.veldetix.agent.http.MainHttp;
import com.veldetix.agent.http.ResponseHandler;
import com.veldetix.agent.widget.AppLoading;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAnswerList extends Activity {
  MainHttp http = new MainHttp();

  ListAdapter adapter;

  AnswerAdapter adapter2;

  /**
   * Next page to request; starts at 1 and rises after each page response.
   */
  int pageid = 1;

  EditText content;

  /**
   * Input bar with content and send, shown by Reply and hidden after sending.
   */
  RelativeLayout bottom;

  Button send;

  InputMethodManager imm;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.question_answer_list);
    content = (EditText) findViewById(R.id.content);
    bottom = (RelativeLayout) findViewById(R.id.bottom);
    send = (Button) findViewById(R.id.send);
    imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    getList();
  }


  public void getList() {
    AppLoading.show(this);
    ListView listview = (ListView) findViewById(R.id.listview);
    adapter = new ListAdapter();
    listview.setAdapter(adapter);
    listview.setOnScrollListener(new AbsListView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 10 rows with last visible position 9 equals getCount() - 1, so the next page is
        // requested.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
            && view.getLastVisiblePosition() == view.getCount() - 1) {
          adapter.upData();
        }
      }

      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
          int totalItemCount) {
      }
    });

  }

  /**
   * position is the question's row in jsonList, used to find the answer array to update when the
   * reply returns.
   */
  public void Answer(String QuestionInfo_Code, String AnswerInfo_Content, int position) {
    JSONObject json = new JSONObject();
    try {
      json.put("QuestionInfo_Code", QuestionInfo_Code);
      // The signed-in user's id comes from HttpBase.uid.
      json.put("UsersID", HttpBase.uid);
      json.put("AnswerInfo_Title", "");
      json.put("AnswerInfo_Content", AnswerInfo_Content);
    } catch (JSONException e1) {
      e1.printStackTrace();
    }
    http.Answer(json.toString(), new ResponseHandler() {

      @Override
      public void onSuccess(String data) {
        try {
          String acname = (new JSONObject(data)).getString("acname");
          Toast.makeText(QuestionAnswerList.this, acname, Toast.LENGTH_SHORT).show();
          // The response carries the question's whole answer list; only its last element is
          // appended locally, so the row's earlier answers are kept as they are.
          JSONArray jsonlist =
              (new JSONObject(data)).getJSONObject("qa").getJSONArray("answerlist");
          // The nested array is the same one each row's AnswerAdapter is built from, so the redraw
          // shows the new answer.
          adapter.jsonList.getJSONObject(position).getJSONArray("answerlist")
              .put(jsonlist.getJSONObject(jsonlist.length() - 1));
          adapter.notifyDataSetChanged();
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(String data) {

      }
    });
  }

  class AnswerAdapter extends BaseAdapter {
    /**
     * Holds the array taken from jsonList rather than a copy made here, so appends through
     * jsonList show on the next redraw.
     */
    JSONArray answerlist;

    public AnswerAdapter(JSONArray answerlist) {
      this.answerlist = answerlist;
    }

    @Override
    public int getCount() {
      return answerlist.length();
    }

    @Override
    public Object getItem(int arg0) {
      return null;
    }

    @Override
    public long getItemId(int arg0) {
      return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      if (convertView == null) {
        convertView =
            LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_answer, null);
      }
      try {
        String UsersRealName = answerlist.getJSONObject(position).getString("UsersRealName");
        String Content = answerlist.getJSONObject(position).getString("Content");
        // An empty name is shown as the anonymous label; both forms end with a full-width colon.
        if (UsersRealName.equals("")) {
          ((TextView) convertView.findViewById(R.id.UsersRealName)).setText("匿名：");
        } else {
          ((TextView) convertView.findViewById(R.id.UsersRealName)).setText(UsersRealName + "：");
        }
        ((TextView) convertView.findViewById(R.id.Content)).setText(Content);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return convertView;
    }
  }

  class ListAdapter extends BaseAdapter {

    /**
     * One null placeholder per visible row; getCount uses its size, so new questions appear only
     * once placeholders are added.
     */
    public ArrayList<String> count = new ArrayList<String>();

    /**
     * Each element has a "question" object and an "answerlist" array, read by getView and Answer.
     */
    public JSONArray jsonList = new JSONArray();

    // True while a page request is pending, so no second request for the same page is sent.
    boolean loading = true;

    public ListAdapter() {
      http.GetQAList(pageid, new ResponseHandler() {
        @Override
        public void onSuccess(String data) {
          loading = false;
          try {
            JSONObject object = new JSONObject(data.toString());
            // When total is 0 nothing is stored and pageid stays 1, though loading is cleared so
            // scrolling may retry.
            if (object.getInt("total") > 0) {
              jsonList = object.getJSONArray("QAList");
              for (int i = 0; i < jsonList.length(); i++) {
                count.add(null);
              }
              // Advanced only after a non-empty first page.
              pageid++;
              adapter.notifyDataSetChanged();
            }
            AppLoading.close();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(String data) {
          loading = false;
          AppLoading.close();
        }
      });
    }

    public void upData() {
      // Drops the call while a page request is pending.
      if (loading) {
        return;
      }
      loading = true;
      http.GetQAList(pageid, new ResponseHandler() {

        @Override
        public void onSuccess(String data) {
          loading = false;
          try {
            // pageid moves on as soon as a response arrives, before the body is parsed.
            pageid++;
            // The new page's items are appended to the old array. For example, [a,b] and [c]
            // become [a,b,c].
            JSONArray page = new JSONObject(data).getJSONArray("QAList");
            for (int i = 0; i < page.length(); i++) {
              jsonList.put(page.get(i));
            }

            // Example: 10 rows shown, 15 loaded and total 23, so rows 10 to 14 get placeholders
            // and getCount becomes 15; if loaded exceeded total none would be added.
            int shownRows = count.size();
            int loadedRows = jsonList.length();
            if (loadedRows <= new JSONObject(data).getInt("total")) {
              for (int i = shownRows; i < loadedRows; i++) {
                count.add(null);
              }
            }
            adapter.notifyDataSetChanged();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onFailure(String data) {
          loading = false;
        }
      });
    }

    @Override
    public int getCount() {
      return count.size();
    }

    @Override
    public Object getItem(int arg0) {
      return arg0;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
      ViewHolder holder;
      if (convertView == null) {

        holder = new ViewHolder();
        convertView =
            LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_question, null);

        holder.Title = (TextView) convertView.findViewById(R.id.Title);
        holder.CreateDate = (TextView) convertView.findViewById(R.id.CreateDate);
        holder.BrowseCnt = (TextView) convertView.findViewById(R.id.BrowseCnt);
        holder.PraiseList = (TextView) convertView.findViewById(R.id.PraiseList);
        holder.Reply = (TextView) convertView.findViewById(R.id.Reply);
        holder.UsersImg = (ImageView) convertView.findViewById(R.id.UsersImg);
        holder.listview = (ListView) convertView.findViewById(R.id.listview);

        convertView.setTag(holder);

      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      try {
        // Each row's display fields come from its "question" object.
        final JSONObject data = jsonList.getJSONObject(position).getJSONObject("question");

        holder.Title.setText(data.getString("Title"));
        holder.CreateDate.setText(data.getString("CreateDate"));
        holder.BrowseCnt.setText("浏览" + data.getString("BrowseCnt") + "次");

        // PraiseList arrives as JSON array text, with the string "null" meaning none; names are
        // joined with commas, so ["A","B"] becomes "A,B". The local count shadows the field.
        if (!data.getString("PraiseList").equals("null")) {
          JSONArray name = new JSONArray(data.getString("PraiseList"));
          String count = "";
          for (int i = 0; i < name.length(); i++) {
            if (i == name.length() - 1) {
              count = count + name.get(i);
            } else {
              count = count + name.get(i) + ",";
            }
          }
          holder.PraiseList.setText(count);
        }

        // adapter2 is reassigned for every row drawn, so it refers to the most recently drawn
        // row's answers.
        adapter2 =
            new AnswerAdapter(jsonList.getJSONObject(position).getJSONArray("answerlist"));
        holder.listview.setAdapter(adapter2);

        // The avatar is loaded by the shared ImageLoader instance into the row's ImageView.
        ImageLoader.getInstance().displayImage(data.getString("UsersImg"), holder.UsersImg);

        holder.Reply.setOnClickListener(new View.OnClickListener() {
          @SuppressLint("NewApi")
          @Override
          public void onClick(View v) {
            bottom.setVisibility(View.VISIBLE);// 显示位置
            content.setFocusableInTouchMode(true);// 试图获得焦点
            content.requestFocus();// 请求焦点
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            // The send listener is replaced on every Reply tap, so it answers the question whose
            // Reply was tapped last, using its captured data and position.
            send.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                String AnswerInfo_Content = content.getText().toString();
                // Empty text is ignored and the bar stays open.
                if (!AnswerInfo_Content.equals("")) {
                  bottom.setVisibility(View.GONE);// 隐藏位置
                  imm.hideSoftInputFromWindow(content.getWindowToken(), 0);// 隐藏键盘
                  try {
                    Answer(data.getString("qid"), AnswerInfo_Content, position);
                  } catch (JSONException e) {
                    e.printStackTrace();
                  }
                }
              }
            });

            // On each layout change of content, the result of hideSoftInputFromWindow picks the
            // branch: true clears the text and shows the keyboard again, false hides the input
            // bar.
            content.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
              @Override
              public void onLayoutChange(View v, int left, int top, int right, int bottom,
                  int oldLeft, int oldTop, int oldRight, int oldBottom) {
                boolean keyboardWasShown = imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
                if (keyboardWasShown) {
                  content.setText("");
                  imm.showSoftInput(content, 0);// 显示键盘
                } else {
                  // The qualified name is needed because the bottom parameter of onLayoutChange
                  // hides the field.
                  QuestionAnswerList.this.bottom.setVisibility(View.GONE);// 隐藏位置
                }
              }
            });

          }
        });

      } catch (JSONException e) {
        e.printStackTrace();
      }
      return convertView;
    }

    /**
     * Child views cached in the row's tag, including the nested answer list.
     */
    class ViewHolder {
      TextView Title;
      TextView CreateDate;
      TextView BrowseCnt;
      TextView PraiseList;
      TextView Reply;
      ImageView UsersImg;
      ListView listview;
    }

  }
}
