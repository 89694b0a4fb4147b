/*
 * Keeps a FIFO queue of questions and a list of lanes. Every new question triggers a pass that
 * hands queued items to idle lanes in lane order.
 */
package com.mivivia.utils;

import com.mivivia.entity.NewProblemInfo;
import com.mivivia.view.DanmakuChannel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Queues the questions of the danmaku and hands each to the first lane that is free; a lane that
 * finishes asks for the next one through pollDanmu.
 */
public class DanmakuActionManager implements DanmakuActionInter {

    private final List<DanmakuChannel> channels = new ArrayList<>();
    private final LinkedList<NewProblemInfo.DataBean.QuestionListBean> danmus = new LinkedList<>();

    public void addChannel(DanmakuChannel channel) {
        channels.add(channel);
    }

    @Override
    public void addDanmu(NewProblemInfo.DataBean.QuestionListBean datas) {
        danmus.add(datas);
        pollDanmu();
    }

    @Override
    public void pollDanmu() {
        // One pass gives each idle lane at most one question and stops once the queue is empty.
        // Questions left over wait for the next addDanmu or pollDanmu.
        for (DanmakuChannel channel : channels) {
            if (danmus.isEmpty()) {
                return;
            }
            if (!channel.isRunning) {
                channel.mStartAnimation(danmus.poll());
            }
        }
    }
}
