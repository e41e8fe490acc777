/*
 * Feeds a ListView with one row per IotDevice, showing its measurement label, its name and a
 * connected or not-connected status. The owning fragment swaps in a new list through
 * setDeviceList, which triggers a redraw. getCount and getItem treat a null list as empty. Each
 * getView call inflates a fresh item_thiet_bi row rather than reusing the passed-in view.
 */
package devicelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.briveren.it3.ralvaza.R;
import com.briveren.it3.ralvaza.data.model.iot.IotDevice;

import java.util.ArrayList;

public final class DeviceAdapter extends BaseAdapter {
    public ArrayList<IotDevice> devices;
    public Context context;
    public DeviceAdapter(Context ctx, ArrayList<IotDevice> deviceList) {
        devices = deviceList;
        context = ctx;
    }
    public void setDeviceList(ArrayList<IotDevice> deviceList) {
        devices = deviceList;
        notifyDataSetChanged();
    }
    @Override
    public final int getCount() {
        return (devices != null) ? devices.size() : 0;
    }
    @Override
    public final Object getItem(int index) {
        return (devices != null) ? devices.get(index) : null;
    }
    @Override
    public final long getItemId(int index) {
        // Row position doubles as the id, so ids shift whenever the list changes.
        return index;
    }
@Override
public final View getView(int index, View view, ViewGroup parent) {
    // When no inflater is available, the method returns whatever view was passed in, unchanged.
    LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
    if (inflater != null) {
        View inflate = inflater.inflate(R.layout.item_thiet_bi, parent, false);

        TextView textView1 = (TextView)inflate.findViewById(R.id.tvTenChiSo);
        TextView textView2 = (TextView)inflate.findViewById(R.id.tvTenDevice);
        TextView textView3 = (TextView)inflate.findViewById(R.id.tvTrangThai);
        String label = null;
        IotDevice current = this.devices.get(index);
        // A device named FC-M168 always gets the do_duong_huyet label, whatever its type.
        if (current.getDeviceName().equals("FC-M168")) {
            textView1.setText(this.context.getResources().getString(R.string.do_duong_huyet));
        }
        else {
            String deviceType = current.getDeviceType();
            // The type is matched against the resource strings of the current locale, so a stored
            // type matches only if it equals that text exactly. For example, a type equal to the
            // spo2 string gets the do_spo2 label.
            if (this.context.getResources().getString(R.string.huyet_ap).equals(deviceType)) {
                label = this.context.getResources().getString(R.string.do_huyet_ap);
            }
            else if (this.context.getResources().getString(R.string.duong_huyet).equals(deviceType)) {
                label = this.context.getResources().getString(R.string.do_duong_huyet);
            }
            else if (this.context.getResources().getString(R.string.spo2).equals(deviceType)) {
                label = this.context.getResources().getString(R.string.do_spo2);
            }
            else if (this.context.getResources().getString(R.string.nhiet_do).equals(deviceType)) {
                label = this.context.getResources().getString(R.string.do_nhiet_do);
            }
            else {
                // Unknown types get an empty label.
                label = "";
        }
            textView1.setText(label);
        }
        textView2.setText(current.getDeviceName());
        // Connected rows use the vaccine_bg colour, and all others use gray.
        if (current.isStatusConnect()) {
            textView3.setText(this.context.getResources().getString(R.string.da_ket_noi));
            textView3.setTextColor(this.context.getResources().getColor(R.color.vaccine_bg, null));
        }
        else {
            textView3.setText(this.context.getResources().getString(R.string.khong_ket_noi));
            textView3.setTextColor(this.context.getResources().getColor(R.color.gray, null));
        }
        view = inflate;
    }
    return view;
}
}
