// Stand-in for play-services-maps' GoogleMap (the maps renderer needs Google Play services, which the host lacks):
// keeps the camera position and the markers and draws them on a plain panel.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The map of a SupportMapFragment. Its panel draws the markers around the camera target (Web
 * Mercator, 256 dp per world width at zoom 0) and the target's coordinates.
 */
public class GoogleMap {
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 0);
    private final List<Marker> markers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    final View panel;

    GoogleMap(Context context) {
        panel = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                drawMap(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density);
            }
        };
        panel.setBackgroundColor(Color.rgb(170, 210, 170));
    }

    public final void moveCamera(CameraUpdate update) {
        camera = update.position;
        panel.invalidate();
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        panel.invalidate();
        return marker;
    }

    private void drawMap(Canvas canvas, int width, int height, float density) {
        double scale = 256 * density * Math.pow(2, camera.zoom);
        paint.setColor(Color.RED);
        for (Marker marker : markers) {
            canvas.drawCircle(width / 2f + (float) ((x(marker.getPosition()) - x(camera.target)) * scale),
                height / 2f + (float) ((y(marker.getPosition()) - y(camera.target)) * scale), 8 * density, paint);
        }
        paint.setColor(Color.BLACK);
        paint.setTextSize(14 * density);
        canvas.drawText(String.format(Locale.ROOT, "%.5f, %.5f", camera.target.latitude, camera.target.longitude),
            8 * density, height - 8 * density, paint);
    }

    private static double x(LatLng p) {
        return (p.longitude + 180) / 360;
    }

    private static double y(LatLng p) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
