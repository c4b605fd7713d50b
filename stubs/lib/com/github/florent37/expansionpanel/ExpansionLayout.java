// Stand-in for florent37 expansionpanel 1.2.x com.github.florent37.expansionpanel.ExpansionLayout: shows
// (expanded) or hides (collapsed, the default) its children and tells the listeners.
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends FrameLayout {
    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;

    public ExpansionLayout(Context context) { this(context, null); }

    public ExpansionLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setVisibility(expanded ? VISIBLE : GONE);
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(Listener listener) { listeners.remove(listener); }

    public boolean isExpanded() { return expanded; }

    /**
     * The animated flag is ignored in this stub, which shows or hides the children at once, while
     * the library animates the height change when it is true.
     */
    public void expand(boolean animated) { setExpanded(true); }

    public void collapse(boolean animated) { setExpanded(false); }

    public void toggle(boolean animated) { setExpanded(!expanded); }

    private void setExpanded(boolean value) {
        if (value == expanded) return;
        expanded = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(value ? VISIBLE : GONE);
        for (Listener listener : new ArrayList<>(listeners)) listener.onExpansionChanged(this, value);
    }
}
