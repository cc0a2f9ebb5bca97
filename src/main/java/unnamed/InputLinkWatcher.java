package unnamed;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框填满（达到布局里的maxLength）后，焦点自动跳到下一个输入框
 */
public class InputLinkWatcher implements TextWatcher {
    private EditText current;
    private EditText next;

    public InputLinkWatcher(EditText current, EditText next) {
        this.current = current;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only typing into the focused field moves on, so a full value set from code does not
        // steal the focus.
        if (current.hasFocus() && isFull(s)) {
            next.requestFocus();
            next.setSelection(next.getText().length());
        }
    }

    /**
     * maxLength from the layout is an InputFilter.LengthFilter; it drops (returns "") a character
     * appended to a full text. A field without maxLength is never full.
     */
    private boolean isFull(Editable s) {
        for (InputFilter filter : current.getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                CharSequence kept = filter.filter("0", 0, 1, s, s.length(), s.length());
                return kept != null && kept.length() == 0;
            }
        }
        return false;
    }
}
