// Stand-in for the Baidu Map SDK's BaiduMap. It keeps the map status, markers, info window and
// click listener it is given; its TextureMapView draws them on a plain placeholder surface (no
// tiles), placing points with the Web Mercator projection.
package com.baidu.mapapi.map;

import android.graphics.PointF;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    /** Told of taps on the map; no POI tap ever comes, the placeholder shows no POIs. */
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private final View surface;
    private final UiSettings uiSettings = new UiSettings();
    final List<MarkerOptions> markers = new ArrayList<>();
    InfoWindow infoWindow;
    private OnMapClickListener clickListener;
    private int mapType = MAP_TYPE_NORMAL;
    private float minZoom = 3;
    private float maxZoom = 21;
    // Baidu's default view: Beijing at level 12.
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12;

    BaiduMap(View surface) {
        this.surface = surface;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Kept only: the placeholder draws every type alike. */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        setZoom(zoom);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            target = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            setZoom(update.status.zoom);
        }
        surface.invalidate();
    }

    /**
     * This returns nothing and keeps the options object itself, while the real addOverlay returns
     * the Overlay (a Marker) that it makes from them.
     */
    public void addOverlay(MarkerOptions options) {
        markers.add(options);
        surface.invalidate();
    }

    public void showInfoWindow(InfoWindow window) {
        View view = window.view;
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        infoWindow = window;
        surface.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /** A tap at (x, y) on the surface. */
    void click(float x, float y) {
        if (clickListener != null) {
            clickListener.onMapClick(fromScreen(x, y));
        }
    }

    /** A drag by (dx, dy) pixels moves the centre the other way, when gestures are on. */
    void panBy(float dx, float dy) {
        // Only panning is offered here. The real map also zooms, rotates and tilts by gesture, and
        // setAllGesturesEnabled switches all of those.
        if (uiSettings.gesturesEnabled) {
            target = fromScreen(surface.getWidth() / 2f + dx, surface.getHeight() / 2f + dy);
            surface.invalidate();
        }
    }

    /** Drops what the map keeps, as the map view is destroyed. */
    void clear() {
        markers.clear();
        infoWindow = null;
        clickListener = null;
    }

    PointF toScreen(LatLng point) {
        double[] p = project(point);
        double[] c = project(target);
        return new PointF((float) (p[0] - c[0]) + surface.getWidth() / 2f,
                (float) (p[1] - c[1]) + surface.getHeight() / 2f);
    }

    private LatLng fromScreen(float x, float y) {
        double[] c = project(target);
        double size = worldSize();
        double px = c[0] + x - surface.getWidth() / 2f;
        double py = c[1] + y - surface.getHeight() / 2f;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / size))));
        return new LatLng(lat, px / size * 360 - 180);
    }

    /** Pixel position of a point on the whole world map at the current zoom. */
    private double[] project(LatLng point) {
        double size = worldSize();
        double sin = Math.sin(Math.toRadians(point.latitude));
        return new double[]{(point.longitude + 180) / 360 * size,
                (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size};
    }

    private double worldSize() {
        return 256 * Math.pow(2, zoom);
    }

    private void setZoom(float level) {
        zoom = Math.max(minZoom, Math.min(maxZoom, level));
    }
}
