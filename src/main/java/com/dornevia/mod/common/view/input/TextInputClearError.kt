/*
 * TextInputLayout that adds a text watcher to its EditText once the EditText is attached. The
 * watcher sets the error to null on an edit, but only when an error is shown.
 */
package com.dornevia.mod.common.view.input

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

/** A TextInputLayout whose error is cleared as soon as the text changes. */
class TextInputClearError @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.textInputStyle
) : TextInputLayout(context, attrs, defStyleAttr) {

    init {
        // Registered in init, before children from XML are added, so the watcher also reaches the
        // EditText from the layout.
        addOnEditTextAttachedListener { layout ->
            layout.editText?.doAfterTextChanged { if (layout.error != null) layout.error = null }
        }
    }
}
