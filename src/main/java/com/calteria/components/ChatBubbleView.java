/*
 * Chat bubble view that inflates chat_bubble_view, shows an icon that must be set from XML, and
 * switches between two unread displays. bindPreview shows a preview block (background, count, last
 * message and arrow) when there are unread messages and the bubble is collapsed. It shows a small
 * count badge when there are unread messages and the bubble is expanded. With a zero or negative
 * count, both are hidden. Child views are looked up through a lazily built id-to-view cache, so
 * repeated binds skip most findViewById calls.
 */
package com.calteria.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.calteria.user.R;
import com.calteria.utils.CountFormatter;

import java.util.HashMap;

public final class ChatBubbleView extends BaseOFView {
    /**
     * Created on the first lookup; maps each view id to the view found for it.
     */
    private HashMap viewCache;

    public ChatBubbleView(Context context) throws Throwable {
        this(context, (AttributeSet)null);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public ChatBubbleView(Context context, AttributeSet attrs) throws Throwable {
        this(context, attrs, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }


    /**
     * Construction throws if the styleable icon attribute is missing, so creating this view from
     * code with null attributes fails.
     */
    public ChatBubbleView(Context context, AttributeSet attrs, int defStyleAttr) throws Throwable {
        super(R.layout.chat_bubble_view, context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatBubbleView);
        // Index 0 is the first attribute of the ChatBubbleView styleable, and -1 marks it as
        // absent. The TypedArray can be recycled right away because only the resource id is kept.
        int icon = a.getResourceId(0, -1);
        a.recycle();
        if (icon == -1) {
            throw new IllegalArgumentException("bubble_icon attribute must be set");
        } else {
            ((ImageView)this.findCachedView(R.id.bubble_icon)).setImageResource(icon);
        }
    }

    public final void bindPreview(int count, String previewText, boolean isCollapsed) {
        byte visible = View.VISIBLE;
        View previewBackground;
        TextView unreadCount;
        TextView lastMessage;
        ImageView leftArrow;
        String formattedCount;
        // Worked cases: count 3 while collapsed shows the preview with text and formatted count
        // and hides the badge. Count 3 while expanded hides the preview and shows the badge. Count
        // 0 hides both in either state.
        if (count > 0 && isCollapsed) {
            previewBackground = this.findCachedView(R.id.chat_preview_bg);
            Intrinsics.checkExpressionValueIsNotNull(previewBackground, "chat_preview_bg");
            previewBackground.setVisibility(visible);
            unreadCount = (TextView)this.findCachedView(R.id.unread_count);
            Intrinsics.checkExpressionValueIsNotNull(unreadCount, "unread_count");
            unreadCount.setVisibility(visible);
            lastMessage = (TextView)this.findCachedView(R.id.last_message);
            Intrinsics.checkExpressionValueIsNotNull(lastMessage, "last_message");
            lastMessage.setVisibility(visible);
            leftArrow = (ImageView)this.findCachedView(R.id.left_arrow);
            Intrinsics.checkExpressionValueIsNotNull(leftArrow, "left_arrow");
            leftArrow.setVisibility(visible);
            lastMessage = (TextView)this.findCachedView(R.id.last_message);
            Intrinsics.checkExpressionValueIsNotNull(lastMessage, "last_message");
            lastMessage.setText(previewText);
            unreadCount = (TextView)this.findCachedView(R.id.unread_count);
            Intrinsics.checkExpressionValueIsNotNull(unreadCount, "unread_count");
            // The same CountFormatter.formatCount output is used for both the large and the small
            // counter.
            formattedCount = CountFormatter.formatCount(count);
            unreadCount.setText(formattedCount);
        } else {
            previewBackground = this.findCachedView(R.id.chat_preview_bg);
            Intrinsics.checkExpressionValueIsNotNull(previewBackground, "chat_preview_bg");
            previewBackground.setVisibility(View.GONE);
            unreadCount = (TextView)this.findCachedView(R.id.unread_count);
            Intrinsics.checkExpressionValueIsNotNull(unreadCount, "unread_count");
            unreadCount.setVisibility(View.GONE);
            lastMessage = (TextView)this.findCachedView(R.id.last_message);
            Intrinsics.checkExpressionValueIsNotNull(lastMessage, "last_message");
            lastMessage.setVisibility(View.GONE);
            leftArrow = (ImageView)this.findCachedView(R.id.left_arrow);
            Intrinsics.checkExpressionValueIsNotNull(leftArrow, "left_arrow");
            leftArrow.setVisibility(View.GONE);
        }

        // Checked separately from the block above, and its condition excludes that block's, so a
        // positive count shows exactly one of the two displays.
        if (count > 0 && !isCollapsed) {
            TextView smallCount = (TextView)this.findCachedView(R.id.unread_count_small);
            Intrinsics.checkExpressionValueIsNotNull(smallCount, "unread_count_small");
            smallCount.setVisibility(View.VISIBLE);
            smallCount = (TextView)this.findCachedView(R.id.unread_count_small);
            Intrinsics.checkExpressionValueIsNotNull(smallCount, "unread_count_small");
            formattedCount = CountFormatter.formatCount(count);
            smallCount.setText(formattedCount);
        } else {
            TextView smallCount = (TextView)this.findCachedView(R.id.unread_count_small);
            Intrinsics.checkExpressionValueIsNotNull(smallCount, "unread_count_small");
            smallCount.setVisibility(View.GONE);
        }

    }

    /**
     * Stores whatever findViewById returns, including null for a missing id. A stored null reads
     * back as null, so a missing id is searched again on every call.
     */
    private View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if(view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }
}
