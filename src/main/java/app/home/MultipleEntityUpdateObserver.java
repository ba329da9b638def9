/*
 * Places one MultipleEntity in the main fragment's card list. If an item of type 11 already
 * exists, its data is replaced in place. Otherwise the new item is inserted right after the last
 * item of type 2.
 */
package app.home;

import com.dranobex.weather.entity.MultipleEntity;

import app.weather.adapter.WeatherCardAdapter;
import androidx.lifecycle.Observer;

import java.util.List;

public class MultipleEntityUpdateObserver implements Observer {
    public final WeatherMainFragment view;

    public MultipleEntityUpdateObserver(WeatherMainFragment view) {
        this.view = view;
    }

    @Override
    public void onChanged(Object o) {
        MultipleEntity addItem = (MultipleEntity) o;
        // Nothing happens while the adapter is empty, so an item that arrives before any other
        // card is dropped.
        if (view.adapter.getItemCount() > 0) {
            WeatherCardAdapter adapter = view.adapter;
            List<MultipleEntity> dataSet = adapter.getData();
            MultipleEntity target = null;
            int targetPosition = -1;

            // 从老数据遍历查询：已有类型 11 的项，就替换其数据；
            // 没有，就插入到类型 2 的项后面。
            int tempIndex = -1;
            if (dataSet != null && dataSet.size() > 0) {
                for (int i = 0; i < dataSet.size(); i++) {
                    MultipleEntity item = dataSet.get(i);
                    int itemType = item.getItemType();
                    if (itemType == 2) {
                        // The loop keeps overwriting, so tempIndex ends at the last type-2 item
                        // and target ends at the last type-11 item.
                        tempIndex = i;
                    }
                    if (itemType == 11) {
                        target = item;
                        targetPosition = i;
                    }
                }
            }

            if (target != null) {
                // 替换不插入，不需要插入叠加头部
                target.setData(addItem.getData());
                // A null payload makes the adapter rebind the whole row.
                adapter.notifyItemChanged(targetPosition, null);
            } else {
                // With no type-2 item, tempIndex stays -1, so insertIndex is 0 and the item goes
                // to the top. A type-2 item at index 3 gives an insert at index 4.
                int insertIndex = tempIndex + 1;
                adapter.addData(insertIndex, addItem);
            }
        }
    }
}
