// Stand-in for florent37 expansionpanel's viewgroup.ExpansionLayoutCollection: keeps at most one of its
// layouts expanded.
package com.github.florent37.expansionpanel.viewgroup;

import com.github.florent37.expansionpanel.ExpansionLayout;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, there is no openOnlyOne switch: expanding a layout always collapses the
 * others.
 */
public class ExpansionLayoutCollection {
    private final List<ExpansionLayout> expansions = new ArrayList<>();
    private final ExpansionLayout.Listener listener = (layout, expanded) -> {
        if (expanded) for (ExpansionLayout other : expansions) if (other != layout) other.collapse(true);
    };

    public ExpansionLayoutCollection add(ExpansionLayout expansion) {
        if (!expansions.contains(expansion)) {
            expansions.add(expansion);
            expansion.addListener(listener);
        }
        return this;
    }
}
