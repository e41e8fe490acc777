/*
 * Lists group chats and filters them by name. visibleMessages is the same list handed to
 * ArrayAdapter and is edited in place, while allMessages keeps a full copy from which filter and
 * setMessages rebuild it; both methods end with notifyDataSetChanged. Each row's click goes to
 * ClickDispatchListener kind 0, which reaches selectionListener.
 */
package app.chat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.chat.GroupMessage;

import java.util.ArrayList;

import app.dialog2.FormatUtils;

public final class GroupMessageAdapter extends ArrayAdapter {
    /**
     * Full, unfiltered copy; filter reads it and never changes it.
     */
    public final ArrayList<GroupMessage> allMessages = new ArrayList<>();
    public final Context context;
    public SelectionListener selectionListener;
    /**
     * Backs the adapter, getCount and getItem, and shrinks to the matching subset while a filter
     * is active.
     */
    public final ArrayList<GroupMessage> visibleMessages;

    /**
     * Has no methods; ClickDispatchListener casts the listener to ChatListFragment.
     */
    public interface SelectionListener {}


    public GroupMessageAdapter(Context context, ArrayList<GroupMessage> visibleMessages, SelectionListener selectionListener) {
        super(context, R.layout.list_item_home_tin_nhan, visibleMessages);
        this.context = context;
        this.visibleMessages = visibleMessages;
        this.selectionListener = selectionListener;
        this.allMessages.addAll(visibleMessages);
    }

    /**
     * The query and each name are both lowercased and passed through removeAccents, so they are
     * compared in the same form; for example, the query " ABC " becomes "abc" and matches a name
     * "Group abc". A blank query restores all messages, and no match leaves the list empty. A null
     * query or name throws NullPointerException.
     */
    public void filter(String query) {
        String keyword = FormatUtils.removeAccents(query.trim().toLowerCase());
        visibleMessages.clear();
        if (keyword.isEmpty()) {
            visibleMessages.addAll(allMessages);
        } else {
            ArrayList<GroupMessage> filtered = new ArrayList<>();
            for (GroupMessage message : allMessages) {
                if (FormatUtils.removeAccents(message.getTen().toLowerCase()).contains(keyword)) {
                    filtered.add(message);
                }
            }
            if (filtered.size() > 0) {
                visibleMessages.addAll(filtered);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * messages is copied into both lists; it must not be visibleMessages itself, since that list
     * is cleared before the copy.
     */
    public void setMessages(ArrayList<GroupMessage> messages) {
        visibleMessages.clear();
        allMessages.clear();
        visibleMessages.addAll(messages);
        allMessages.addAll(visibleMessages);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleMessages.get(position);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View cachedView, ViewGroup parent) {
        // cachedView is returned only when no inflater is available; otherwise a fresh row is
        // inflated on every call, so no old row state needs resetting.
        View resultView = cachedView;
        LinearLayout itemLayout;
        TextView nameText;
        TextView contentText;
        TextView timeText;
        TextView badgeText;
        ImageView avatarImage;
        ImageView chatIcon;
        View divider;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GroupMessage message = visibleMessages.get(position);
        if (inflater != null) {
            resultView = inflater.inflate(R.layout.list_item_home_tin_nhan, parent, false);
            itemLayout = resultView.findViewById(R.id.llHomeTinNhan);
            nameText = resultView.findViewById(R.id.tvTen);
            contentText = resultView.findViewById(R.id.tvNoiDung);
            timeText = resultView.findViewById(R.id.tvNgay);
            badgeText = resultView.findViewById(R.id.tvNotiCount);
            avatarImage = resultView.findViewById(R.id.ivAvatar);
            chatIcon = resultView.findViewById(R.id.ivChatHoTro);
            divider = resultView.findViewById(R.id.viewDriver);
            nameText.setText(message.getTen());
            contentText.setText(message.getNoiDung());
            timeText.setText(message.getNgay());
            if (message.getTinNhanMoi() > 0) {
                badgeText.setVisibility(View.VISIBLE);
                badgeText.setText(String.valueOf(message.getTinNhanMoi()));
            } else {
                badgeText.setVisibility(View.GONE);
            }
            // Non-personal chats show the support icon instead of the avatar
            if (!message.getType().equals("P")) {
                avatarImage.setVisibility(View.GONE);

                chatIcon.setVisibility(View.VISIBLE);
            }
            // Only the last row hides its divider.
            if (position == getCount() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            itemLayout.setOnClickListener(new ClickDispatchListener(0, this, message));
        }
        return resultView;
    }
}
