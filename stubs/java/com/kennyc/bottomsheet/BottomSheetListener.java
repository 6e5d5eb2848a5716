// Stand-in for com.kennyc:bottomsheet (not served by the registry): callbacks of a BottomSheet.
package com.kennyc.bottomsheet;

import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown();

    void onSheetItemSelected(MenuItem item);

    /** @param dismissEvent BottomSheet.DISMISS_EVENT_ITEM_SELECTED or BottomSheet.DISMISS_EVENT_MANUAL */
    void onSheetDismissed(int dismissEvent);
}
