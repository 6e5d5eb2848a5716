// Stand-in for com.kennyc:bottomsheet (not served by the registry): shows a menu resource's items in an AlertDialog list.
package com.kennyc.bottomsheet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet {
    public static final int DISMISS_EVENT_MANUAL = -1;
    public static final int DISMISS_EVENT_ITEM_SELECTED = -2;

    public static class Builder {
        private final Context context;
        private Menu menu;
        private String title;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSheet(int menuRes) {
            menu = new MenuBuilder(context);
            new MenuInflater(context).inflate(menuRes, menu);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /** Shows the visible menu items as a list; a click reports the item, the dialog then closes. */
        public AlertDialog show() {
            final List<MenuItem> items = new ArrayList<>();
            List<CharSequence> titles = new ArrayList<>();
            for (int i = 0; menu != null && i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.add(menu.getItem(i));
                    titles.add(menu.getItem(i).getTitle());
                }
            }
            final boolean[] selected = {false};
            // Shows a plain centered AlertDialog list of item titles, without item icons, where
            // the library slides a sheet up from the bottom of the screen.
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setItems(titles.toArray(new CharSequence[titles.size()]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selected[0] = true;
                            if (listener != null) listener.onSheetItemSelected(items.get(which));
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (listener != null) listener.onSheetDismissed(selected[0] ? DISMISS_EVENT_ITEM_SELECTED : DISMISS_EVENT_MANUAL);
                        }
                    })
                    .show();
            if (listener != null) listener.onSheetShown();
            return dialog;
        }
    }
}
