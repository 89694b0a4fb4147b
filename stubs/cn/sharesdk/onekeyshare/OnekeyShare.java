// Stand-in for ShareSDK's OnekeyShare (the share panel). It completes no share: show hands the
// title, text and link to the system's share chooser, then reports cancel to the callback, as
// no platform of the SDK did the share.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {

    private String title;
    private String text;
    private String url;
    private PlatformActionListener callback;

    /** Nothing to disable: the stand-in does no single sign-on. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** Unused: the title link only matters to QQ, which the chooser does not reach directly. */
    public void setTitleUrl(String titleUrl) {
    }

    /** Unused: the chooser shares text only. */
    public void setImageUrl(String imageUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        context.startActivity(Intent.createChooser(send, title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null) {
            // Reports cancel straight after opening the chooser, before the user picks anything;
            // the real panel calls onComplete, onError or onCancel once the share has ended.
            callback.onCancel(null, 0);
        }
    }
}
