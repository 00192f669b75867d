package me.synedex.customitems;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.synedex.customitems.area.AreaEffect;
import me.synedex.customitems.area.AreaType;
import me.synedex.customitems.area.CircleArea;
import me.synedex.customitems.area.KnotArea;
import me.synedex.customitems.area.LineArea;
import me.synedex.customitems.area.Parametric;
import me.synedex.customitems.area.RandomArea;
import me.synedex.customitems.area.SphereArea;
import me.synedex.customitems.area.SpiralArea;
import me.synedex.customitems.steps.StepParameter;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

/**
 * Unit tests of the area shapes that run without a server. Each area makes points around c, a
 * Location with no world at 10 64 -3, whose yaw 30 and pitch -20 give a direction off every axis.
 * The tests check point counts and distances from c, and the values at the 0 and 1 ends of the
 * parametric curves. They also check that toJson read back through AreaType.getAreaEffect keeps
 * the type and the sizes.
 */
class AreaTest {
    /**
     * Tolerance for the distance checks; the at helper uses a looser 1e-6 for coordinate offsets.
     */
    static final double E = 1e-9;
    final Location c = new Location(null, 10, 64, -3, 30, -20);

    static void at(Location p, Location c, double dx, double dy, double dz) {
        // Compares the offset of p from c with dx, dy and dz, and prints p when the check fails.
        assertArrayEquals(new double[] {dx, dy, dz}, new double[] {p.getX() - c.getX(), p.getY() - c.getY(), p.getZ() - c.getZ()}, 1e-6, p::toString);
    }

    @Test
    void circle() {
        List<Location> points = new CircleArea(3).getPoints(c);
        assertEquals(50, points.size());
        points.forEach(p -> { assertEquals(3, p.distance(c), E); assertEquals(c.getY(), p.getY(), E); });
        // Fifty distinct toString values show that no point is repeated.
        assertEquals(50, points.stream().map(Location::toString).distinct().count());
    }

    @Test
    void line() {
        List<Location> points = new LineArea(6).getPoints(c);
        assertEquals(6, points.size());
        var d = c.getDirection();
        for (int i = 0; i < 6; i++) {
            // Point i sits i + 1 blocks along the facing direction, so the first point is 1 block
            // out and none lies on c.
            at(points.get(i), c, d.getX() * (i + 1), d.getY() * (i + 1), d.getZ() * (i + 1));
        }
    }

    @Test
    void random() {
        List<Location> points = new RandomArea(4, 30).getPoints(c);
        assertEquals(30, points.size());
        points.forEach(p -> assertEquals(4, p.distance(c), E));
    }

    @Test
    void sphereCoversTheWholeSphere() {
        List<Location> points = new SphereArea(5).getPoints(c);
        points.forEach(p -> assertEquals(5, p.distance(c), E));
        Set<String> quadrants = new HashSet<>();
        // Points within 0.1 of the x or z axis are left out. The rest must fill all four sign
        // quadrants, so the points cover every side and not just one.
        points.stream().filter(p -> Math.abs(p.getX() - c.getX()) > 0.1 && Math.abs(p.getZ() - c.getZ()) > 0.1)
                .forEach(p -> quadrants.add(Math.signum(p.getX() - c.getX()) + "/" + Math.signum(p.getZ() - c.getZ())));
        assertEquals(4, quadrants.size(), quadrants::toString);
        // At least one point lies within 1 block of c's height, so the points reach the middle
        // band and not only the top and bottom.
        assertTrue(points.stream().anyMatch(p -> Math.abs(p.getY() - c.getY()) < 1));
    }

    @Test
    void spiral() {
        List<Location> points = new SpiralArea(2, 10).getPoints(c);
        assertEquals(400, points.size());
        points.forEach(p -> {
            assertEquals(2, Math.hypot(p.getX() - c.getX(), p.getZ() - c.getZ()), E);
            // Height runs from c's y up to, but not including, c's y + 10.
            assertTrue(p.getY() >= c.getY() && p.getY() < c.getY() + 10);
        });
    }

    @Test
    void knot() {
        KnotArea knot = new KnotArea(2);
        List<Location> points = knot.getPoints(c);
        assertEquals(100, points.size());
        for (int i = 0; i < 100; i++) {
            Location p = points.get(i);
            // Point i equals the curve at t = i / 100, so the 100 points sample t from 0 to 0.99.
            at(p, knot.getLocationAt(c, i / 100.0), 0, 0, 0);
            // With radius 2, each point lies between 2 and 6 blocks from c.
            assertTrue(p.distance(c) >= 2 - E && p.distance(c) <= 6 + E);
        }
    }

    @Test
    void curvesFromZeroToOne() {
        var d = c.getDirection();
        Object[][] ends = {
            {new CircleArea(3), new double[] {3, 0, 0}, new double[] {3, 0, 0}},
            {new LineArea(6), new double[] {0, 0, 0}, new double[] {6 * d.getX(), 6 * d.getY(), 6 * d.getZ()}},
            {new SpiralArea(2, 7), new double[] {2, 0, 0}, new double[] {2, 7, 0}},
            {new KnotArea(2), new double[] {0, -2, 0}, new double[] {0, -2, 0}},
        };
        for (Object[] end : ends) {
            // t takes only 0 and 1, the two ends of each curve. The circle and the knot end where
            // they start; the spiral ends 7 higher.
            for (int t = 0; t <= 1; t++) {
                double[] v = (double[]) end[1 + t];
                at(((Parametric) end[0]).getLocationAt(c, t), c, v[0], v[1], v[2]);
            }
        }
        assertEquals(4, AreaType.parametricAreas.size());
        assertEquals(Set.of(AreaType.CIRCLE, AreaType.LINE, AreaType.SPIRAL, AreaType.KNOT), new HashSet<>(AreaType.parametricAreas));
    }

    @Test
    void jsonRoundTripKeepsTypeAndSizes() {
        List<AreaEffect> areas = List.of(new CircleArea(7), new LineArea(9), new RandomArea(3, 12),
                new SphereArea(4), new SpiralArea(2, 6), new KnotArea(8));
        Set<AreaType> seen = EnumSet.noneOf(AreaType.class);
        for (AreaEffect area : areas) {
            AreaEffect back = AreaType.getAreaEffect(area.toJson());
            assertEquals(area.getAreaType(), back.getAreaType());
            assertEquals(values(area), values(back));
            // getDefault of a type must give an area of that same type.
            assertEquals(area.getAreaType(), AreaType.getDefault(area.getAreaType()).getAreaType());
            seen.add(back.getAreaType());
        }
        // The list must cover every AreaType, so a new type makes this fail until it is added to
        // the list.
        assertEquals(EnumSet.allOf(AreaType.class), seen);
    }

    static List<Object> values(AreaEffect area) {
        return area.getAreaParameters().stream().map(StepParameter::getValue).map(Object.class::cast).toList();
    }
}
