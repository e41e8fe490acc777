package recyclerview.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Shows its sections one after another: each section's header row (when its config has a header
 * layout) and then its item rows. Header rows are bound through the section's onViewRecycled.
 */
public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<SectionedAdapter> sections = new ArrayList<>();
    // Bookkeeping that callers reset together with sections; types are derived from section order.
    public final java.util.HashMap<SectionedAdapter, Integer> sectionViewTypes = new java.util.HashMap<>();
    public final java.util.HashMap<Integer, SectionedAdapter> sectionPositions = new java.util.HashMap<>();
    public int viewTypeCount = 0;

    public void addSection(SectionedAdapter section) {
        sections.add(section);
    }

    private static int rowCount(SectionedAdapter section) {
        return (section.hasHeader ? 1 : 0) + section.getItemCount();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionedAdapter section : sections) {
            count += rowCount(section);
        }
        return count;
    }

    /** Even types are the header of section type / 2, odd types its items. */
    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < sections.size(); i++) {
            SectionedAdapter section = sections.get(i);
            int rows = rowCount(section);
            if (position < rows) {
                return 2 * i + (section.hasHeader && position == 0 ? 0 : 1);
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionedAdapter section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(header ? section.headerResourceId : section.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.createItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (SectionedAdapter section : sections) {
            int rows = rowCount(section);
            if (position < rows) {
                if (section.hasHeader && position == 0) {
                    section.onViewRecycled(holder);
                } else {
                    section.onBindItemViewHolder(holder, section.hasHeader ? position - 1 : position);
                }
                return;
            }
            position -= rows;
        }
    }

    /** The index among its section's items of the item row at position. */
    public int getPositionInSection(int position) {
        for (SectionedAdapter section : sections) {
            int rows = rowCount(section);
            if (position < rows) {
                return section.hasHeader ? position - 1 : position;
            }
            position -= rows;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
