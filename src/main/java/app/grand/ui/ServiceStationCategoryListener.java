/*
 * Rebuilds the service station list for a category when its tab is clicked, and tells the game
 * side which category was opened. The click clears the content container and the total, finds the
 * category mapped to the clicked view, and turns each of its entries into rows by kind. It then
 * sends a grandServiceStation_openCategory RPC and shows the buy and back buttons.
 */
package app.grand.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.bridge.ipc.PacketWriter;
import app.ui.util2.HudUtils;

import app.ui.util.GrandWorkUtils;

import com.telvinia.cr.GrandServiceStation;
import com.telvinia.cr.R;
import com.nvidia.devtech.NvEventQueueActivity;

import java.util.Objects;

public final class ServiceStationCategoryListener implements View.OnClickListener {
   public final GrandServiceStation station;
   public final GrandServiceStation.ServiceCategory category;

   public ServiceStationCategoryListener(GrandServiceStation station, GrandServiceStation.ServiceCategory category) {
      this.station = station;
      this.category = category;
   }

   public final void onClick(View view) {
      GrandServiceStation station = this.station;
      GrandServiceStation.ServiceCategory category = this.category;
      ((LinearLayout)station.rootView.findViewById(R.id.service_station_content)).removeAllViews();
      // The total is reset before any rows are added, so every newly opened category starts from
      // 0.
      station.setTotalPrice(0);
      // Rows come from the category mapped to the clicked view, while the RPC below sends the
      // ordinal of the category given to the constructor.
      GrandServiceStation.ServiceCategory selected = station.viewCategoryMap.get(view);
      // index is the entry's position in the list. It grows for every entry, including kinds that
      // add no rows, so the fourth entry always gets 3.
      int index = 0;
      GrandServiceStation.CategoryEntries entries = station.categories.get(selected);
      // A category with no entry list throws here, after the container has already been cleared
      // and the total reset.
      Objects.requireNonNull(entries);
      for (GrandServiceStation.Entry entry : entries.entries) {
         // Kinds other than 1, 2 and 3 add no view but still advance index.
         if (entry.kind == 1) {
            GrandServiceStation.SimpleEntry simpleEntry = entry.simpleEntry;
            station.addSimpleItem(selected, index, simpleEntry.name, simpleEntry.price, true);
         } else if (entry.kind == 3) { // Selector
            GrandServiceStation.SelectorEntry selectorEntry = entry.selectorEntry;
            // When isFloat is true, the four int fields are used, widened to float; otherwise the
            // four float fields are used. Either way addSelectorItem receives the flag and the
            // four options in field order.
            boolean useIntegers = selectorEntry.isFloat;
            String name = selectorEntry.name;
            int price = selectorEntry.price;
            float[] options = useIntegers ?
                    new float[]{selectorEntry.intFirst, selectorEntry.intSecond, selectorEntry.intThird, selectorEntry.intFourth} :
                    new float[]{selectorEntry.floatFirst, selectorEntry.floatSecond, selectorEntry.floatThird, selectorEntry.floatFourth};
            station.addSelectorItem(selected, index, name, price, useIntegers, options[0], options[1], options[2], options[3]);
         } else if (entry.kind == 2) { // Color
            int price = entry.colorEntry.price;
            TextView colorText = new TextView(station.rootView.getContext());
            colorText.setText("Выберите цвет:");
            colorText.setTextColor(Color.WHITE);
            // The size unit is pixels, so the dimension resolved by HudUtils is applied as is.
            colorText.setTextSize(TypedValue.COMPLEX_UNIT_PX, HudUtils.getDimenPixelSize(R.dimen._10sdp));
            station.addItemView(colorText, LinearLayout.LayoutParams.WRAP_CONTENT);
            View colorLayout = HudUtils.inflateView(R.layout.serv_stat_selector_color);
            station.addItemView(colorLayout, HudUtils.getDimenPixelSize(R.dimen._130sdp));
            int[] colorIds = new int[]{R.id.service_station_color1,
                    R.id.service_station_color2, R.id.service_station_color3, R.id.service_station_color4,
                    R.id.service_station_color5, R.id.service_station_color6, R.id.service_station_color7,
                    R.id.service_station_color8, R.id.service_station_color9, R.id.service_station_color10,
                    R.id.service_station_color11, R.id.service_station_color12, R.id.service_station_color13,
                    R.id.service_station_color14, R.id.service_station_color15, R.id.service_station_color16,
                    R.id.service_station_color17, R.id.service_station_color18, R.id.service_station_color19,
                    R.id.service_station_color20};

            for (int colorIdx = 0; colorIdx < colorIds.length; colorIdx++) {
               AppCompatImageView colorButton = colorLayout.findViewById(colorIds[colorIdx]);
               // Each button gets the selected category, the entry position and its own colorIdx,
               // so color1 to color20 map to 0 to 19.
               colorButton.setOnClickListener(new ServiceStationColorListener(selected, index, colorIdx));
            }

            // The price row uses the COLOR category and index -1, rather than the selected
            // category and the entry position.
            station.addSimpleItem(GrandServiceStation.ServiceCategory.COLOR, -1, "Стоимость:", price, false);
            View divider = new View(station.rootView.getContext());
            divider.setBackgroundColor(-1286384813);
            // A fixed-colour divider 2sdp high closes each colour block.
            station.addItemView(divider, HudUtils.getDimenPixelSize(R.dimen._2sdp));
         }
         index += 1;
      }
      PacketWriter param = GrandWorkUtils.createPacket("grandServiceStation_openCategory");
      param.writeInt(category.ordinal());
      NvEventQueueActivity.sendRPC(param);
      // The buy and back buttons become visible only after the list is rebuilt and the RPC is
      // sent; an exception above leaves them unchanged.
      station.rootView.findViewById(R.id.service_station_button_buy).setVisibility(View.VISIBLE);
      station.rootView.findViewById(R.id.service_station_back).setVisibility(View.VISIBLE);
   }
}
