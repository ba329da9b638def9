/*
 * Checks that a SelectedCityAdapter under one header view lays out each data row with its own view
 * type's layout. The header takes child 0, and the null-local row and the empty-list row follow
 * with their string resources. Children exist only after the list is attached to the activity and
 * the main looper is idled.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranobex.weather.R;
import com.dranobex.weather.entity.MultipleEntity;

import app.weather.adapter.SelectedCityAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A multi-type adapter under a header row, as the city list shows it (SelectedRegionActivity). */
@RunWith(RobolectricTestRunner.class)
public class MultiTypeAdapterTest {

    @Test
    public void rowsUnderHeaderUseTheirOwnTypesLayout() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        SelectedCityAdapter adapter = new SelectedCityAdapter(null);
        list.setAdapter(adapter);
        TextView header = new TextView(activity);
        header.setText("header");
        adapter.addHeaderView(header);
        // The entities carry null data, so only the type chooses the layout and its fixed text.
        adapter.setList(Arrays.asList(new MultipleEntity(null, MultipleEntity.SelectedNullRegion), new MultipleEntity(null, MultipleEntity.EmptyOfSelectedRegionFooter)));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // The header plus two rows gives three children. The rows sit at 1 and 2 because the
        // header comes first.
        assertEquals(3, list.getChildCount());
        TextView first = (TextView) list.getChildAt(1);
        TextView second = (TextView) list.getChildAt(2);
        assertEquals(activity.getString(R.string.selected_city_null_local), first.getText().toString());
        assertEquals(activity.getString(R.string.selected_city_empty), second.getText().toString());
    }
}
