/*
 * Row click handler that toggles a question between checked (1) and unchecked (0), updates the row
 * icon, and tells the adapter's listener about the change.
 */
package app.symptom;

import android.view.View;
import android.widget.ImageView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.catalog.PatientQuestion;

public final class SymptomCheckListener implements View.OnClickListener {
    public final SymptomAdapter adapter;
    public final PatientQuestion question;
    public final ImageView checkIcon;

    public SymptomCheckListener(SymptomAdapter adapter, PatientQuestion question, ImageView imageView, int index) {
        this.adapter = adapter;
        this.question = question;
        checkIcon = imageView;
    }

    @Override
    public void onClick(View view) {
        // Without a listener a tap changes nothing, neither isCheck nor the icon.
        if (adapter.listener != null) {
            // Only 0 counts as unchecked; any other value, 1 included, takes the uncheck branch.
            if (question.getIsCheck() == 0) {
                question.setIsCheck(1);
                checkIcon.setBackgroundResource(R.drawable.ic_check);
                adapter.listener.onQuestionChecked(question);
            } else {
                // Reported while still checked: the selection lists compare questions with isCheck
                // included, so a selection restored as checked matches only before the reset.
                adapter.listener.onQuestionUnchecked(question);
                question.setIsCheck(0);
                checkIcon.setBackgroundResource(R.drawable.ic_uncheck);
            }
        }
    }
}
