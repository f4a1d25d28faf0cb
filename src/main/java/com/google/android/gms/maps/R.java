package com.google.android.gms.maps;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int hybrid = 2131231238;

    public static int none = 2131231448;

    public static int normal = 2131231449;

    public static int satellite = 2131231543;

    public static int terrain = 2131231673;
  }

  public static final class styleable {
    private styleable() {}

    public static int MapAttrs_ambientEnabled = 0;
    /**
     * Attribute ids of the MapAttrs styleable, in index order.
     */
    public static int[] MapAttrs = {
      R.attr.ambientEnabled,
      R.attr.cameraBearing,
      R.attr.cameraMaxZoomPreference,
      R.attr.cameraMinZoomPreference,
      R.attr.cameraTargetLat,
      R.attr.cameraTargetLng,
      R.attr.cameraTilt,
      R.attr.cameraZoom,
      R.attr.latLngBoundsNorthEastLatitude,
      R.attr.latLngBoundsNorthEastLongitude,
      R.attr.latLngBoundsSouthWestLatitude,
      R.attr.latLngBoundsSouthWestLongitude,
      R.attr.liteMode,
      R.attr.mapType,
      R.attr.uiCompass,
      R.attr.uiMapToolbar,
      R.attr.uiRotateGestures,
      R.attr.uiScrollGestures,
      R.attr.uiScrollGesturesDuringRotateOrZoom,
      R.attr.uiTiltGestures,
      R.attr.uiZoomControls,
      R.attr.uiZoomGestures,
      R.attr.useViewLifecycle,
      R.attr.zOrderOnTop
    };
    public static int MapAttrs_cameraBearing = 1;
    public static int MapAttrs_cameraMaxZoomPreference = 2;
    public static int MapAttrs_cameraMinZoomPreference = 3;
    public static int MapAttrs_cameraTargetLat = 4;
    public static int MapAttrs_cameraTargetLng = 5;
    public static int MapAttrs_cameraTilt = 6;
    public static int MapAttrs_cameraZoom = 7;
    public static int MapAttrs_latLngBoundsNorthEastLatitude = 8;
    public static int MapAttrs_latLngBoundsNorthEastLongitude = 9;
    public static int MapAttrs_latLngBoundsSouthWestLatitude = 10;
    public static int MapAttrs_latLngBoundsSouthWestLongitude = 11;
    public static int MapAttrs_liteMode = 12;
    public static int MapAttrs_mapType = 13;
    public static int MapAttrs_uiCompass = 14;
    public static int MapAttrs_uiMapToolbar = 15;
    public static int MapAttrs_uiRotateGestures = 16;
    public static int MapAttrs_uiScrollGestures = 17;
    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
    public static int MapAttrs_uiTiltGestures = 19;
    public static int MapAttrs_uiZoomControls = 20;
    public static int MapAttrs_uiZoomGestures = 21;
    public static int MapAttrs_useViewLifecycle = 22;
    public static int MapAttrs_zOrderOnTop = 23;
  }

  public static final class attr {
    private attr() {}

    public static int ambientEnabled = 2130903093;
    public static int cameraBearing = 2130903179;
    public static int cameraMaxZoomPreference = 2130903180;
    public static int cameraMinZoomPreference = 2130903181;
    public static int cameraTargetLat = 2130903182;
    public static int cameraTargetLng = 2130903183;
    public static int cameraTilt = 2130903184;
    public static int cameraZoom = 2130903185;
    public static int latLngBoundsNorthEastLatitude = 2130903622;
    public static int latLngBoundsNorthEastLongitude = 2130903623;
    public static int latLngBoundsSouthWestLatitude = 2130903624;
    public static int latLngBoundsSouthWestLongitude = 2130903625;
    public static int liteMode = 2130903721;
    public static int mapType = 2130903747;
    public static int uiCompass = 2130904257;
    public static int uiMapToolbar = 2130904258;
    public static int uiRotateGestures = 2130904259;
    public static int uiScrollGestures = 2130904260;
    public static int uiScrollGesturesDuringRotateOrZoom = 2130904261;
    public static int uiTiltGestures = 2130904262;
    public static int uiZoomControls = 2130904263;
    public static int uiZoomGestures = 2130904264;
    public static int useViewLifecycle = 2130904270;
    public static int zOrderOnTop = 2130904302;

  }
}
