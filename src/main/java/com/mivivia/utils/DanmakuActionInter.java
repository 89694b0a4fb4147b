/*
 * Declares adding a question-list item and polling, for danmaku implementers.
 */
package com.mivivia.utils;

import com.mivivia.entity.NewProblemInfo;

public interface DanmakuActionInter {
    public   void  addDanmu(NewProblemInfo.DataBean.QuestionListBean datas);
    public   void  pollDanmu();

}
