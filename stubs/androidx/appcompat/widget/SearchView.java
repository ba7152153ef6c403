// Stand-in for AppCompat's SearchView: the framework SearchView, whose search plate (the field's
// background row) carries the app's R.id.search_plate, as AppCompat's own layout gives it.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.fenvonia.talsator.R;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int frameworkPlate = context.getResources().getIdentifier("search_plate", "id", "android");
        View plate = frameworkPlate == 0 ? null : findViewById(frameworkPlate);
        if (plate == null) {
            // With no framework plate, an empty zero-size view takes the id, so the id is always
            // found.
            plate = new View(context);
            addView(plate, 0, new LayoutParams(0, 0));
        }
        plate.setId(R.id.search_plate);
    }
}
