/*
 * Fetches this list's pages with HttpShopNotice and otherwise reuses the paging, refresh and
 * failure handling of SystemMessageActivity.
 */
package com.mivivia.activitymessage;

import com.mivivia.http.HttpBase;
import com.mivivia.utils.MyCallBack;

public class DZMessageActivity extends SystemMessageActivity {
    @Override
    public void HttpSystemNotity() {
        // page is read when the request is built, so a refresh sends 1 and a load-more sends the
        // already incremented value.
        HttpBase.HttpShopNotice(new MyCallBack() {
            @Override
            public void onOkSuccess(String result) {
                SuccessOk(result);
            }

            @Override
            public void onFailure(String error) {
                FailureMore();
            }
        },page);
    }

    @Override
    public String getTag() {
        // This value becomes TAG in SystemMessageActivity.onCreate and is handed to
        // MessageAdapter.
        return "DZMessageActivity";
    }
}
