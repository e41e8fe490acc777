/*
 * A RecyclerView adapter listing patient profiles by name and relation, with a search on the name.
 * It holds the full list and a filtered list; rows are bound and counted only from the filtered
 * one. filter rebuilds the filtered list from the full one, and updateProfiles replaces both. A
 * tapped row goes through DispatchClickListener type 0, which hands filteredProfiles at the
 * holder's adapter position to the listener.
 */
package app.booking3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.patient.HoSoCaNhan;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class PatientProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<HoSoCaNhan> allProfiles;
    public ArrayList<HoSoCaNhan> filteredProfiles = new ArrayList<>();
	public PatientSelectListener listener;
	
	public PatientProfileAdapter(Context context, ArrayList<HoSoCaNhan> allProfiles,
	                             PatientSelectListener listener) {
		new ArrayList<>();
		this.context = context;
		this.listener = listener;
		this.allProfiles = allProfiles;
		// The caller's list is stored by reference and must not be null; filteredProfiles is a
		// separate list, so clearing it never touches allProfiles.
		this.filteredProfiles.addAll(this.allProfiles);
	}
	
	@Override
	public int getItemCount() {
		return this.filteredProfiles != null ? this.filteredProfiles.size() : 0;
	}
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
	    PatientViewHolder hold = (PatientViewHolder) viewHolder;
        HoSoCaNhan chiTiet = this.filteredProfiles.get(position);
        // A failure while setting the texts is printed, and the row keeps whatever it showed
        // before.
        try {
            hold.nameText.setText(chiTiet.getHoTen());
	        hold.relationText.setText(chiTiet.getQuanHe());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.recycleview_danh_sach_benh_nhan_item, parent, false);
        // Rows are forced to full width and wrap their height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new PatientViewHolder(view);
    }
    
    public final void filter(String query) {
        // The query and each name go through the same lower-casing and FormatUtils.removeAccents,
        // so the match does not depend on case; a null query throws at trim.
        query = FormatUtils.removeAccents(query.trim().toLowerCase());
        this.filteredProfiles.clear();
        
        // A query made only of spaces trims to empty and shows every profile.
        if (query.isEmpty()) {
            this.filteredProfiles.addAll(this.allProfiles);
        } else {
	        ArrayList<HoSoCaNhan> newFiltered = new ArrayList<>();
	
	        for (HoSoCaNhan profile : this.allProfiles) {
		        // This is a substring test on the normalized name, so "an" matches any name
		        // containing it; a profile with a null name would throw here.
		        if (FormatUtils.removeAccents(profile.getHoTen().toLowerCase()).contains(query)) {
			        newFiltered.add(profile);
		        }
	        }
	        
	        // With no match the filtered list stays empty after the clear above, so no rows are
	        // shown.
	        if (newFiltered.size() > 0) {
	            this.filteredProfiles.addAll(newFiltered);
	        }
        }
        notifyDataSetChanged();
    }
	
	public final void updateProfiles(ArrayList<HoSoCaNhan> profiles) {
		this.allProfiles = profiles;
		// A new list object is made, and clicks still see it because the holder reads
		// adapter.filteredProfiles when the click happens.
		this.filteredProfiles = new ArrayList<>();
		this.filteredProfiles.addAll(this.allProfiles);
		notifyDataSetChanged();
	}
	
	public interface PatientSelectListener {

		void onProfileSelected(HoSoCaNhan profile);
	}
	
	public final class PatientViewHolder extends RecyclerView.ViewHolder {

		// Enclosing adapter, read by the click dispatcher.
		public final PatientProfileAdapter adapter = PatientProfileAdapter.this;
		public TextView nameText;
		public TextView relationText;

		public PatientViewHolder(View view) {
			super(view);
			this.nameText = (TextView) view.findViewById(R.id.tvHoTen);
			this.relationText = (TextView) view.findViewById(R.id.tvQuanHe);
			// One listener is made per holder; the position is read when the click happens, so
			// recycled holders still pick the current row.
			view.setOnClickListener(new DispatchClickListener(this, 0));
		}
	}
}
