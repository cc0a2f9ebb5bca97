/*
 * Each public method builds one DialogFragment and passes it to show, which applies the cancelable
 * flag and adds it under a fixed tag. The list and choice dialogs are the same ListDialogFragment,
 * differing only in whether a cancel button is added.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.widget.DatePicker;

import com.telrilix.rent.pro.widget.dialog.CommonDialogFragment;

import java.util.Calendar;

/**
 * 常用对话框，都以DialogFragment显示在传入的FragmentManager上；cancelable为false时返回键和点外部不能关闭
 */
public class AlertDialogs {

    /**
     * 列表对话框，点中一项即关闭并回调该项的下标
     */
    public static void showList(FragmentManager manager, String title, String[] items,
                                ConfirmCallback<Integer> callback, boolean cancelable) {
        show(manager, ListDialogFragment.newInstance(title, items, false, callback), cancelable, "list");
    }

    /**
     * 带取消按钮的选择对话框，title可以为null
     */
    public static void showChoiceDialog(FragmentManager manager, String title, String[] items,
                                        ConfirmCallback<Integer> callback, boolean cancelable) {
        show(manager, ListDialogFragment.newInstance(title, items, true, callback), cancelable, "choice");
    }

    /**
     * 日期选择，初始为calendar的日期；选定的日期写回calendar（时分秒不变）再回调
     */
    public static void showDatePicker(FragmentManager manager, String title, Calendar calendar,
                                      ConfirmCallback<Calendar> callback, boolean cancelable) {
        show(manager, DatePickerFragment.newInstance(title, calendar, callback), cancelable, "date");
    }

    /**
     * 确认对话框，确定回调callback，取消回调cancelListener
     */
    public static void showConfirmDialog(FragmentManager manager, String message, ConfirmCallback<Integer> callback,
                                         boolean cancelable, CommonDialogFragment.CancelListener cancelListener) {
        show(manager, CommonDialogFragment.newInstance(message, callback, cancelListener), cancelable, "confirm");
    }

    private static void show(FragmentManager manager, DialogFragment fragment, boolean cancelable, String tag) {
        // The flag is set before show so it is in place when the dialog is created.
        fragment.setCancelable(cancelable);
        // The tag only labels the fragment in the manager; calling again while one is open adds a
        // second dialog rather than replacing it.
        fragment.show(manager, tag);
    }

    /**
     * Title and items are kept in the arguments; the callback lives only in this instance, so a
     * fragment the system recreated just closes when an item is tapped.
     */
    public static class ListDialogFragment extends DialogFragment {
        private ConfirmCallback<Integer> callback;

        static ListDialogFragment newInstance(String title, String[] items, boolean withCancel,
                                              ConfirmCallback<Integer> callback) {
            ListDialogFragment fragment = new ListDialogFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putStringArray("items", items);
            args.putBoolean("withCancel", withCancel);
            fragment.setArguments(args);
            fragment.callback = callback;
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(getArguments().getString("title"))
                    .setItems(getArguments().getStringArray("items"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (callback != null) {
                                callback.onConfirm(which);
                            }
                        }
                    });
            if (getArguments().getBoolean("withCancel")) {
                // A null listener makes the button simply dismiss the dialog without notifying
                // anyone.
                builder.setNegativeButton("取消", null);
            }
            return builder.create();
        }
    }

    /**
     * The title and the start date are kept in the arguments; calendar and callback live only in
     * this instance, like ListDialogFragment's callback.
     */
    public static class DatePickerFragment extends DialogFragment {
        private Calendar calendar;
        private ConfirmCallback<Calendar> callback;

        static DatePickerFragment newInstance(String title, Calendar calendar, ConfirmCallback<Calendar> callback) {
            DatePickerFragment fragment = new DatePickerFragment();
            Bundle args = new Bundle();
            args.putString("title", title);
            // The start date is stored as epoch milliseconds so the picker can reopen on the same
            // day after recreation.
            args.putLong("time", calendar.getTimeInMillis());
            fragment.setArguments(args);
            fragment.calendar = calendar;
            fragment.callback = callback;
            return fragment;
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Calendar start = Calendar.getInstance();
            // Rebuilding a Calendar from the stored time gives the picker its year, month and day.
            // Calendar months are 0-based, as DatePickerDialog expects, so they pass through
            // unchanged.
            start.setTimeInMillis(getArguments().getLong("time"));
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    if (callback != null) {
                        // Guarding on callback also covers calendar, because newInstance sets both
                        // together. This set changes only the year, month and day of the caller's
                        // own Calendar object and leaves the time of day.
                        calendar.set(year, month, dayOfMonth);
                        callback.onConfirm(calendar);
                    }
                }
            }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
            dialog.setTitle(getArguments().getString("title"));
            return dialog;
        }
    }
}
