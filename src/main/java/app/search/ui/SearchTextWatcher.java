/*
 * Text watcher shared by several search inputs, with the mode choosing the target type. Mode 0
 * shows A only when there is text, and mode 2 filters a SelectAppAdapter. Mode 3 filters contacts,
 * and any other mode refreshes an AppCompatSearchViewHost. Mode 1 debounces app search: each
 * change cancels the pending timer, and afterTextChanged schedules a new 150 ms task. Only mode 1
 * does anything in afterTextChanged.
 */
package app.search.ui;

import zennotec.launcher.jarvis.R;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import zennotec.launcher.jarvis.AppSearchFragment;
import zennotec.launcher.jarvis.DelayedTask;
import zennotec.launcher.jarvis.MyApplication;
import zennotec.launcher.jarvis.category.SelectAppAdapter;
import zennotec.launcher.jarvis.category.SelectableApp;
import zennotec.launcher.jarvis.dialer.ContactsFragment;

import compat.SearchView;

import filters.ListFilter;

import java.util.Timer;

public final class SearchTextWatcher implements TextWatcher {
    public final Object target;
    public final int mode;

    public SearchTextWatcher(int mode,Object target) {
        this.mode  = mode;
        this.target = target;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode){
            case 0->{
                SearchView this0 = (SearchView)target;
                boolean visible = s.length() > 0;
                this0.A.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            case 1->{
                AppSearchFragment this1 = (AppSearchFragment)target;
                // Cancelling here and rescheduling in afterTextChanged means only a query left
                // unchanged for 150 ms reaches its DelayedTask.
                if (this1.timer != null) {
                    this1.timer.cancel();
                }

            }
            case 2->{
                String query = s.toString();
                SelectAppAdapter this2 = (SelectAppAdapter) target;
                // The filtered list is rebuilt from the source on every change, and an empty query
                // restores every app.
                this2.filtered.clear();
                if (!query.isEmpty()) {
                    // Both sides are lowercased, so "MA" matches "Gmail" because "gmail" contains
                    // "ma".
                    String lower = query.toLowerCase();
                    for (SelectableApp app : this2.source) {
                        if (app.label.toLowerCase().contains(lower)) {
                            this2.filtered.add(app);
                        }
                    }
                } else {
                    this2.filtered.addAll(this2.source);
                }
                this2.notifyDataSetChanged();
            }
            case 3->{
                ContactsFragment this3 = (ContactsFragment)target;
                // The index bar is shown only while the query is empty.
                if(s.length()==0) {
                    this3.contactList.setIndexBarVisibility(true);
                }else this3.contactList.setIndexBarVisibility(false);

                // A new ListFilter is created on each change and filters the adapter with the
                // current text.
                new ListFilter(this3.adapter, 2).filter(s);
            }
            default->{
                compat.AppCompatSearchViewHost this4 = (compat.AppCompatSearchViewHost)target;

                // The current text is stored in o0 and also decides the argument passed to x.
                boolean empty = TextUtils.isEmpty(this4.o0 = this4.F.getText());
                this4.x(!empty);
                int visibility = View.GONE;
                // M becomes visible, and K is hidden, only when n0 is true, g0 is false and the
                // text is empty. Otherwise M is gone and K is left unchanged.
                if (this4.n0 && !this4.g0 && empty) {
                    this4.K.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                this4.M.setVisibility(visibility);
                this4.t();
                this4.w();

            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0->{}
            case 1->{
                AppSearchFragment fragment = (AppSearchFragment) target;
                if (s.length() > 0) {
                    // The preference defaults to "yes" and is compared ignoring case.
                    if (MyApplication.getPreferences(fragment.context).getString("isSearchSugEnabled", "yes").equalsIgnoreCase("yes")) {
                        fragment.suggestionsLayout.setVisibility(View.VISIBLE);
                    } else {
                        fragment.suggestionsLayout.setVisibility(View.GONE);
                    }
                    fragment.titleText.setText(fragment.getString(R.string.search_results_for) + "  \"" + s.toString() + "\"");
                    fragment.fragmentContainer.setVisibility(View.GONE);
                    // Each non-empty change gets a fresh Timer, because the previous one was
                    // cancelled in onTextChanged.
                    fragment.timer = new Timer();
                    fragment.timer.schedule(new DelayedTask(0, this), 150);
                } else if (s.length() == 0) {
                    fragment.fragmentContainer.setVisibility(View.VISIBLE);
                    fragment.contactsContainer.setVisibility(View.GONE);
                    fragment.suggestionsContainer.setVisibility(View.GONE);
                    fragment.suggestionsLayout.setVisibility(View.GONE);
                }
            }
            case 2->{}
            case 3->{}
            case 4->{}
        }
    }
}
