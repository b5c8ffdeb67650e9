/*
 * Renders an evaluation message bubble and its action button. Each bind reads the message's
 * EvaluationAttachment, sets the rich text, and picks the button's label, colours and enabled
 * state from whether the session was evaluated, whether that result may be modified, how many
 * times it was evaluated, and whether evaluation is disabled. A click first enforces the
 * evaluation time window. It then hands off to a registered external listener through
 * buildOpenEntry, or else opens the built-in evaluation flow.
 */
package com.qiyukf.unicorn.ui.viewholder;

import android.view.View;

import com.qiyukf.basesdk.common.util.ToastUtil;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.SessionManager;
import com.qiyukf.unicorn.Unicorn2;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.cache.TimeUtil;
import com.qiyukf.unicorn.protocol.attach.config.EvaluationConfig;
import com.qiyukf.unicorn.protocol.attach.evaluation.EvaluationAttachment;
import com.qiyukf.unicorn.util.RichTextUtil;

/**
 * 评价组件
 */

public class EvaluationViewHolder extends MessageViewHolder {
    /**
     * Reassigned on every bind. The click listener reads this field when clicked, so it sees the
     * latest bind's attachment, unlike config and lastTime, which are captured once per bind.
     */
    public EvaluationAttachment attachment;

    @Override
    public void bindContentView() {
        super.bindContentView();

        attachment = (EvaluationAttachment) message.getAttachment();
        final EvaluationConfig config = attachment.getEvaluationConfig();
        int width = (int) context.getResources().getDimension(R.dimen.ysf_bubble_content_max_width);
        RichTextUtil.setText(contentText, attachment.getContent(context).toString(), width, message.getSessionId(), 0);
        // Both are shown on every bind, because only the evaluated-but-not-modifiable case below
        // hides them.
        actionButton.setVisibility(View.VISIBLE);
        actionDivider.setVisibility(View.VISIBLE);

        if (attachment.isEvaluated()) {
            // An evaluated, non-modifiable result hides the button, yet the label and style below
            // are still applied to it.
            if (!attachment.isModifiable()) {
                actionButton.setVisibility(View.GONE);
                actionDivider.setVisibility(View.GONE);
            }
            actionButton.setText("修改评价");
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
            actionButton.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);
        } else {
            int evaluationCount = attachment.getEvaluationTimes();
            // A count of 0 gets the prominent first-time style, while a count of 2 gets the plain
            // re-evaluate style.
            if (evaluationCount <= 0) {
                actionButton.setBackgroundResource(R.drawable.ysf_evaluator_btn_first_bg);
                actionButton.setTextColor(context.getResources().getColor(R.color.ysf_white));
                actionButton.setText("立即评价");
            } else {
                actionButton.setText("再次评价");
                actionButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_666666));
                actionButton.setBackgroundResource(R.drawable.ysf_holder_event_btn_bg);

            }
        }

        // Checked last so that a disabled evaluation overrides whatever label and colour the
        // branches above chose.
        if (attachment.isEvaluateDisabled()) {
            actionButton.setEnabled(false);
            actionButton.setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
            actionButton.setText("已评价");
        } else {
            actionButton.setEnabled(true);
        }

        // Zero means no stored time, which skips the timeout check in the click handler.
        final long lastTime = TimeUtil.getEvaluationTime(String.valueOf(attachment.getSessionId()));
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timeout is in minutes. With a timeout of 30, any click at or after lastTime
                // + 1,800,000 ms only shows the timeout toast.
                if (lastTime != 0L) {
                    // 超出可评价时间（分钟）
                    if (System.currentTimeMillis() >= lastTime + config.getEvaluationTimeout() * 60L * 1000L) {
                        ToastUtil.showToast(R.string.ysf_evaluation_time_out);
                        return;
                    }
                }
                if (SessionManager.getInstance().getEvaluationHandler() != null) {
                    SessionManager session = SessionManager.getInstance();
                    return;
                }
                // An external listener takes over the click and receives an entry built from the
                // attachment. Without one, the SDK's evaluation manager opens the message.
                if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
                    EvaluationApi.getInstance().getOnEvaluationEventListener()
                            .onEvaluationMessageClick(EvaluationViewHolder.buildOpenEntry(EvaluationViewHolder.this, attachment), context);
                } else {
                    Unicorn2.getInstance().getEvaluationManager().openEvaluation(context, message);
                }
            }
        });
    }

    /**
     * Copies the config's entries, title, type and resolved flags, plus the attachment's last
     * remark, last source and session id, into a new entry. Exchange comes from the message's
     * session id.
     */
    public static EvaluationOpenEntry buildOpenEntry(EvaluationViewHolder viewHolder, EvaluationAttachment attachment) {
        EvaluationOpenEntry entry = new EvaluationOpenEntry();
        entry.setEvaluationEntryList(attachment.getEvaluationConfig().getEvaluationEntryList());
        entry.setExchange(viewHolder.message.getSessionId());
        entry.setLastRemark(attachment.getLastRemark());
        entry.setLastSource(attachment.getLastSource());
        entry.setSessionId(attachment.getSessionId());
        entry.setTitle(attachment.getEvaluationConfig().getTitle());
        entry.setType(attachment.getEvaluationConfig().getType());
        entry.setResolvedEnabled(attachment.getEvaluationConfig().isResolvedEnabled());
        entry.setResolvedRequired(attachment.getEvaluationConfig().isResolvedRequired());
        return entry;
    }
}
