/*
 * Builds its cards through an adapter: setAdapter links the adapter to the view, and the adapter's
 * setData inflates one header-and-content card per item, binds it through bindView and then
 * restyles all cards with the current radius and spacing. A header tap toggles its own content and
 * then tells the single listener. Radius and spacing can be set before or after the data, since
 * both setters and every rebuild restyle the cards present.
 */
package com.melrivel.english.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

/**
 * A vertical stack of collapsible cards, one for each item of its adapter's data. A card starts
 * collapsed; a tap on its header shows or hides its content.
 */
public class CardStackView extends LinearLayout {

    private CardStackAdapter adapter;
    private OnCardStackViewStateChangedListener listener;
    /**
     * Both in dp.
     */
    private int radius;
    private int spacing;

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(CardStackAdapter adapter) {
        this.adapter = adapter;
        // The back link must be set before setData runs, or setData would only store the list and
        // build no cards.
        adapter.stackView = this;
        // Rebuilds from the list the adapter was constructed with.
        adapter.setData(adapter.data);
    }

    public void setCardStackViewRadius(int radius) {
        this.radius = radius;
        styleCards();
    }

    public void setCardStackViewSpacing(int spacing) {
        this.spacing = spacing;
        styleCards();
    }

    public int getCardStackViewSpacing() {
        return spacing;
    }

    public void setOnCardStackViewStateChangedListener(OnCardStackViewStateChangedListener listener) {
        this.listener = listener;
    }

    private void styleCards() {
        // Computed once per pass and captured by each outline provider; a later radius change
        // replaces the providers rather than altering them.
        final int radiusPx = QMUIDisplayHelper.dp2px(getContext(), radius);
        for (int i = 0; i < getChildCount(); i++) {
            View card = getChildAt(i);
            // The cast holds because setData adds every card with LinearLayout parameters.
            LayoutParams params = (LayoutParams) card.getLayoutParams();
            // For example spacing 8 at density 2 gives a 16 px gap above every card but the first.
            params.topMargin = i == 0 ? 0 : QMUIDisplayHelper.dp2px(getContext(), spacing);
            card.setLayoutParams(params);
            card.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radiusPx);
                }
            });
            // Clipping to the rounded outline is what rounds the corners of the card's content as
            // well.
            card.setClipToOutline(true);
        }
    }

    public interface OnCardStackViewStateChangedListener {
        void onStateChanged(CollapsibleCardView cardView);
    }

    /**
     * A header above a content view that is shown only while the card is expanded.
     */
    public class CollapsibleCardView extends LinearLayout {
        private final View viewHeader;
        private final View viewContent;

        /**
         * Built only through an instance of the stack, being an inner class, and every card's
         * header tap reports to that stack's listener.
         */
        CollapsibleCardView(Context context, int headerLayoutId, int contentLayoutId) {
            super(context);
            setOrientation(VERTICAL);
            viewHeader = LayoutInflater.from(context).inflate(headerLayoutId, this, false);
            viewContent = LayoutInflater.from(context).inflate(contentLayoutId, this, false);
            viewContent.setVisibility(GONE);
            addView(viewHeader);
            addView(viewContent);
            viewHeader.setOnClickListener(v -> {
                // Toggles by the content's visibility, so the listener, called afterwards, sees
                // the new state through isExpanded.
                viewContent.setVisibility(isExpanded() ? GONE : VISIBLE);
                if (listener != null) {
                    listener.onStateChanged(this);
                }
            });
        }

        public View getViewHeader() {
            return viewHeader;
        }

        public View getViewContent() {
            return viewContent;
        }

        public boolean isExpanded() {
            return viewContent.getVisibility() == VISIBLE;
        }
    }

    public abstract static class CardStackAdapter<T> {
        private final int headerLayoutId;
        private final int contentLayoutId;
        private List<T> data;
        private CardStackView stackView;

        public CardStackAdapter(List<T> data, int headerLayoutId, int contentLayoutId) {
            this.data = data;
            this.headerLayoutId = headerLayoutId;
            this.contentLayoutId = contentLayoutId;
        }

        public abstract void bindView(CollapsibleCardView cardView, int index, T item);

        /**
         * Rebuilds the stack's cards from the list; null leaves the stack empty.
         */
        public void setData(List<T> data) {
            this.data = data;
            if (stackView == null) {
                return;
            }
            // Every rebuild drops all cards, so any expanded state is lost and each card starts
            // collapsed again.
            stackView.removeAllViews();
            for (int i = 0; data != null && i < data.size(); i++) {
                CollapsibleCardView card = stackView.new CollapsibleCardView(stackView.getContext(), headerLayoutId, contentLayoutId);
                stackView.addView(card, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // bindView runs after the card is attached to the stack, with the item's index in
                // the list.
                bindView(card, i, data.get(i));
            }
            stackView.styleCards();
        }
    }
}
