// Stand-in for Minecraft's Shapes: building and joining VoxelShapes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class Shapes {
    /**
     * Nothing checks for a minimum above its maximum here, while Minecraft throws
     * IllegalArgumentException in that case.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        List<double[]> boxes = new ArrayList<>();
        boxes.add(new double[] { x1, y1, z1, x2, y2, z2 });
        return new VoxelShape(boxes);
    }

    public static VoxelShape block() { return box(0, 0, 0, 1, 1, 1); }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        List<double[]> boxes = new ArrayList<>(a.boxes);
        boxes.addAll(b.boxes);
        return new VoxelShape(boxes);
    }
}
