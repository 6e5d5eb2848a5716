// Stand-in for org.solovyev.android.views:linear-layout-manager (not served by the registry): the support LinearLayoutManager already wraps content since 23.2.
package org.solovyev.android.views.llm;

import android.content.Context;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
