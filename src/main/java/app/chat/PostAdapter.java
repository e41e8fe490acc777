/*
 * Renders a chat's posts as list rows. getView inflates a sent layout when the author id equals
 * currentUserId, and a received layout otherwise. It fills in the message text and an HH:mm time,
 * and loadAttachments builds a file grid from the post metadata. bindDateHeader shows a date
 * header only on the first post of each calendar day by comparing each post with the one before
 * it, and setDateLabel turns today and yesterday into string resources. Received rows also get an
 * online/offline icon and the sender's username from members, so headers depend on the order of
 * the list.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.Files;
import com.briveren.it3.ralvaza.data.model.chat.Member;
import com.briveren.it3.ralvaza.data.model.chat.MetaData;
import com.briveren.it3.ralvaza.data.model.chat.Posts;

import app.dialog2.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

//Adapter for Post items
public final class PostAdapter extends ArrayAdapter {
    /**
     * The same list is handed to ArrayAdapter's constructor, and getCount and getView read it
     * directly, so changes show after notifyDataSetChanged.
     */
    public final ArrayList<Posts> posts;
    public final Context context;
    /**
     * Not final: any post whose user_id equals this value is drawn as sent, and all others as
     * received.
     */
    public String currentUserId;
    /**
     * When null or empty, received rows keep whatever sender text the layout defines.
     */
    public final List<Member> members;
    public PostAdapter(Context context, ArrayList<Posts> posts, String currentUserId, List<Member> members) {
        super(context, 0, posts);
        this.context = context;
        this.posts = posts;
        this.currentUserId = currentUserId;
        this.members = members;
    }

    @Override
    public final int getCount() {
        return posts.size();
    }

    @Override
    public final Object getItem(int position) {
        return (Posts) posts.get(position);
    }
    /**
     * Turns the metadata map into a MetaData through a Gson JSON-tree round trip. If it holds
     * files, it sets up a grid with at most two columns and a fresh ChatFileAdapter. For example,
     * 1 file gives 1 column, and 3 files give 2 columns laid out as rows of 2 and 1.
     */
    public final void loadAttachments(Map<String, Object> metadata, RecyclerView recyclerView) {
        Gson gson = new Gson();
        List<Files> files = new ArrayList<>();

        // Parse metadata to get files
        JsonElement jsonTree = gson.toJsonTree(metadata);
        // A null map becomes a JSON null and yields a null MetaData, which leaves files as the
        // empty list, so no grid is set up.
        MetaData metaData = gson.fromJson(jsonTree, MetaData.class);

        if (metaData != null) {
            files = metaData.getFiles();
        }

        // Load all files (images and videos) into grid
        if (files.size() > 0) {
            int spanCount = Math.min(files.size(), 2); // Maximum 2 columns
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);

            // Create adapter with empty list and listener
            ChatFileAdapter fileAdapter = new ChatFileAdapter(getContext(), new ArrayList<>());

            // A tap on a file opens the image preview from this adapter's context.
            fileAdapter.listener = new FileClickHandler(this);

            recyclerView.setAdapter(fileAdapter);

            // Replace the adapter's list with all files at once
            if (fileAdapter.files == null) {
                fileAdapter.files = new ArrayList<>();
            }
            fileAdapter.files.clear();
            fileAdapter.files.addAll(files);
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Formats this post's create_at as dd/MM/yyyy in the default locale and time zone. It shows a
     * header at position 0 or when the previous post's day string differs, and hides it otherwise.
     * For example, posts at 23:50 and 00:10 the next day each get a header, while posts at 09:00
     * and 18:00 on the same day give a header only to the first.
     */
    public final void bindDateHeader(TextView headertextView, int position) {
        // create_at is read as epoch milliseconds by Date, so the grouping follows the device's
        // time zone.
        long createTimestamp = posts.get(position).getCreate_at();
        Date dateCreated = new Date(createTimestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateStr = sdf.format(dateCreated);

        if (position == 0) {
            setDateLabel(headertextView, currentDateStr);
        } else {
            long prevTimestamp = posts.get(position - 1).getCreate_at();
            Date prevDate = new Date(prevTimestamp);
            SimpleDateFormat sdfPrevious = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
            String prevDateStr = sdfPrevious.format(prevDate);

            if (!prevDateStr.equals(currentDateStr)) {
                setDateLabel(headertextView, currentDateStr);
            } else {
                headertextView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compares the day string against today and yesterday, both formatted the same way. A match is
     * replaced with the localized today or yesterday label, and any other date is shown as it is.
     */
    public final void setDateLabel(TextView headerView, String dateStr) {
        headerView.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayStr = sdf.format(calendar.getTime());

        if (dateStr.equals(todayStr)) {
            dateStr = context.getString(R.string.hom_nay);
        } else {
            // Calendar.add moves back one day across month and year boundaries, so the first day
            // of a month still finds the last day of the previous month.
            calendar.add(Calendar.DATE, -1);
            String yesterdayStr = sdf.format(calendar.getTime());
            if (dateStr.equals(yesterdayStr)) {
                dateStr = context.getString(R.string.hom_qua);
            }
        }

        headerView.setText(dateStr);
    }

    /**
     * The row layout is always inflated afresh and convertView is never reused, because sent and
     * received rows use different layouts. convertView is returned only if the inflater service is
     * null.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = convertView;

        Posts post = posts.get(position);
        if (inflater != null) {
            if (post.getUser_id().equals(currentUserId)) {
                //View for sent messages
                view = inflater.inflate(R.layout.mess_item_sent, parent, false);
                TextView messageSent = view.findViewById(R.id.tvMessSent);
                TextView timeMessSent = view.findViewById(R.id.tvTimeSent);
                TextView headertextView = view.findViewById(R.id.tvNgay);
                RecyclerView receivedImage=view.findViewById(R.id.gridAnh);

                // Only an empty metadata map counts as text-only. A non-empty map, and also a null
                // one, goes through loadAttachments.
                if(!Objects.equals(post.getMetadata(), new HashMap<>())) // if have image/video, add to here
                {
                    //for display image
                    receivedImage.setVisibility(View.VISIBLE);
                    loadAttachments(post.getMetadata(),receivedImage);
                    // For an attachment post with no text, the bubble is hidden so only the grid
                    // shows.
                    if(FormatUtils.isNullOrEmpty(post.getMessage()))
                        messageSent.setVisibility(View.GONE);
                    else {
                        messageSent.setVisibility(View.VISIBLE);
                        messageSent.setText(post.getMessage());

                    }

                }
                else
                {
                    receivedImage.setVisibility(View.GONE);
                    // With no attachment and empty text, the text view keeps the layout's
                    // visibility and text.
                    if(!FormatUtils.isNullOrEmpty(post.getMessage())) {
                        messageSent.setVisibility(View.VISIBLE);
                        messageSent.setText(post.getMessage());
                    }
                }
                long createTimestamp = post.getCreate_at();
                Date dateCreated = new Date(createTimestamp);
                // A 24-hour clock in the default time zone, for example 14:05, while the day
                // itself is shown by the date header.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                timeMessSent.setText(sdf.format(dateCreated));

                //headerview handler
                bindDateHeader(headertextView,position);
            } else {
                //View for received messages
                view = inflater.inflate(R.layout.mess_item_received, parent, false);
                TextView messageSent = view.findViewById(R.id.tvMessReceived);
                TextView timeMessSent = view.findViewById(R.id.tvTimeReceived);
                TextView headertextView = view.findViewById(R.id.tvNgay);
                TextView messageSender = view.findViewById(R.id.tvBacSi);
                RecyclerView receivedImage=view.findViewById(R.id.gridAnh);
                ImageView isStatusOn = view.findViewById(R.id.ivStatusOnline);
                ImageView isStatusOff = view.findViewById(R.id.ivStatusOffline);

                // Received rows treat metadata and message text the same way as sent rows.
                if(!Objects.equals(post.getMetadata(), new HashMap<>())) // if have image/video, add to here
                {
                    //for display image
                    receivedImage.setVisibility(View.VISIBLE);
                    loadAttachments(post.getMetadata(),receivedImage);
                    if(FormatUtils.isNullOrEmpty(post.getMessage()))
                        messageSent.setVisibility(View.GONE);
                    else {
                        messageSent.setVisibility(View.VISIBLE);
                        messageSent.setText(post.getMessage());
                    }
                }else{
                    receivedImage.setVisibility(View.GONE);
                    if(!FormatUtils.isNullOrEmpty(post.getMessage())) {
                        messageSent.setVisibility(View.VISIBLE);
                        messageSent.setText(post.getMessage());
                    }
                }
                long createTimestamp = post.getCreate_at();
                Date dateCreated = new Date(createTimestamp);
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                timeMessSent.setText(sdf.format(dateCreated));

                // The value "online" shows the online icon and any other non-empty value shows the
                // offline icon. A null or empty status leaves both icons as the layout sets them.
                if (!FormatUtils.isNullOrEmpty(post.getIs_status())) {
                    if(post.getIs_status().equals("online"))
                    {
                        isStatusOn.setVisibility(View.VISIBLE);
                        isStatusOff.setVisibility(View.GONE);
                    }
                    else{
                        isStatusOn.setVisibility(View.GONE);
                        isStatusOff.setVisibility(View.VISIBLE);
                    }
                }
                List<Member> memberList=members;

                if(memberList != null && memberList.size() >0)
                {
                    // The loop does not stop at the first match, so if several members share the
                    // id, the last one's username wins.
                    for(Member member: members)
                    {
                        if(!FormatUtils.isNullOrEmpty(post.getUser_id()) && post.getUser_id().equals(member.getId()))
                        {
                            messageSender.setText(member.getUsername());
                        }
                    }
                }

                //headerview handler
                bindDateHeader(headertextView,position);
            }

        }
        return view;
    }

    /**
     * The file listener of the message list: ItemClickListener opens the preview with owner's
     * context.
     */
    public static final class FileClickHandler implements ChatFileAdapter.FileActionListener {
        /**
         * Set once in the constructor. loadAttachments creates one handler for each grid it
         * builds.
         */
        public final PostAdapter owner;

        public FileClickHandler(PostAdapter owner) {
            this.owner = owner;
        }
    }
}
