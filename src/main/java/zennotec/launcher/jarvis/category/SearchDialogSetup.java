/*
 * Wires the app picker once its list of entries is ready. It builds a SelectAppAdapter over the
 * entries, connects search-box filtering and alphabet side-bar jumps to it, and makes a click on
 * titleView apply the selection to the category through PickerItemClickListener, which also
 * receives both dialogs. It sets listeners and an adapter on views, so it should run on the main
 * thread.
 */
package zennotec.launcher.jarvis.category;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import zennotec.launcher.jarvis.widgetpage.AlphabetSideBar;

import java.util.ArrayList;
import java.util.List;

import app.search.ui.SearchTextWatcher;

public final class SearchDialogSetup implements Runnable {
    public final CategoryCardAdapter adapter;
    public final List categories;
    public final TextView titleView;
    public final RecyclerView recycler;
    public final EditText searchBox;
    public final AlphabetSideBar sideBar;
    public final Category category;
    public final Dialog pickerDialog;
    public final Dialog dialog;

    /**
     * Despite its name, categories holds the app entries that the picker lists.
     */
    public SearchDialogSetup(CategoryCardAdapter adapter, ArrayList categories, TextView titleView, RecyclerView recycler, EditText searchBox, AlphabetSideBar sideBar, Category category, Dialog pickerDialog, Dialog dialog) {
        this.adapter = adapter;
        this.categories = categories;
        this.titleView = titleView;
        this.recycler = recycler;
        this.searchBox = searchBox;
        this.sideBar = sideBar;
        this.category = category;
        this.pickerDialog = pickerDialog;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        CategoryCardAdapter adapter = this.adapter;
        List apps = this.categories;
        SelectAppAdapter selectAppAdapter = new SelectAppAdapter(adapter, apps);
        View view = this.titleView;
        // SelectionTarget serves twice: here it is tied to the adapter and titleView, and below it
        // becomes the side bar's listener tied to the picker adapter and list.
        selectAppAdapter.selectionListener = new SelectionTarget(adapter, view);
        RecyclerView recyclerView = this.recycler;
        recyclerView.setAdapter(selectAppAdapter);
        // Mode 2 decides how SearchTextWatcher applies typed text to selectAppAdapter.
        SearchTextWatcher textWatcher = new SearchTextWatcher(2, selectAppAdapter);
        this.searchBox.addTextChangedListener(textWatcher);
        SelectionTarget selectionListener = new SelectionTarget(selectAppAdapter, recyclerView);
        this.sideBar.setOnAlphabetListener(selectionListener);
        Dialog pickerDialog = this.pickerDialog;
        Dialog dialog = this.dialog;
        Category category = this.category;
        // The listener receives the picker adapter together with both dialogs and the category.
        view.setOnClickListener(new PickerItemClickListener(adapter, category, selectAppAdapter, pickerDialog, dialog, 0));
    }
}
