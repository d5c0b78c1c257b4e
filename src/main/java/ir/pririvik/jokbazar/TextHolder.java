/*
 * Holds one TextView reference, which stays null until code assigns label.
 */
package ir.pririvik.jokbazar;

import android.widget.TextView;

    class TextHolder {
        TextView label;

        TextHolder() {
        }
    }
