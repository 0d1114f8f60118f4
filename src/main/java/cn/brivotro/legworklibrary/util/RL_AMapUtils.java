/*
 * Computes the great-circle distance in meters between two latitude/longitude points on a sphere
 * of radius EARTH_RADIUS. It turns each point into a 3D unit vector and converts the straight
 * chord between them into an arc length.
 */
package cn.brivotro.legworklibrary.util;

import cn.brivotro.legworklibrary.entity.RL_LngLat;

public class RL_AMapUtils {

    // 地球半径 单位米
    private static final double EARTH_RADIUS = 6371000.7899272;
    /**
     * 计算两点之间直线距离
     *
     * @param nowPoint     nowPoint
     * @param nextMakePoint  nextMakePoint
     * @return 米
     */
    public static double calculateLineDistance(RL_LngLat nowPoint, RL_LngLat nextMakePoint) {
        if (null == nowPoint || null == nextMakePoint) {
            throw new IllegalArgumentException("非法坐标值，不能为null");
        }
        double la1 = nowPoint.latitude;
        double lo1 = nowPoint.longitude;
        double la2 = nextMakePoint.latitude;
        double lo2 = nextMakePoint.longitude;

        // Multiplying by this factor turns the degree values into radians for Math.sin and
        // Math.cos.
        double la1Rad = la1 * 0.01745329251994329;
        double lo1Rad = lo1 * 0.01745329251994329;
        double la2Rad = la2 * 0.01745329251994329;
        double lo2Rad = lo2 * 0.01745329251994329;

        double sLa1Rad = Math.sin(la1Rad);
        double cLa1Rad = Math.cos(la1Rad);
        double sLo1Rad = Math.sin(lo1Rad);
        double cLo1Rad = Math.cos(lo1Rad);

        double sLa2Rad = Math.sin(la2Rad);
        double cLa2Rad = Math.cos(la2Rad);
        double sLo2Rad = Math.sin(lo2Rad);
        double cLo2Rad = Math.cos(lo2Rad);

        // Unit vectors on the sphere: x and y come from the longitude scaled by cos(latitude), and
        // z comes from sin(latitude).
        double[] a = new double[]{cLa1Rad * cLo1Rad, cLa1Rad * sLo1Rad, sLa1Rad};
        double[] b = new double[]{cLa2Rad * cLo2Rad, cLa2Rad * sLo2Rad, sLa2Rad};

        double cc = Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));

        // A chord of length cc spans a central angle of 2*asin(cc/2). For example, (0°, 0°) and
        // (0°, 90° longitude) give vectors (1,0,0) and (0,1,0), so cc is √2, the angle is π/2 and
        // the distance is about 10,007 km.
        double s = 2 * Math.asin(cc / 2) * EARTH_RADIUS;

        return s;
    }

}
