// Stand-in for Minecraft's VoxelShape: a union of boxes in block units.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;

public class VoxelShape {
    /** Each box is {minX, minY, minZ, maxX, maxY, maxZ}. */
    final List<double[]> boxes;

    VoxelShape(List<double[]> boxes) {
        this.boxes = boxes;
    }

    public List<double[]> toAabbs() { return boxes; }

    public VoxelShape m_83216_(double dx, double dy, double dz) {
        List<double[]> moved = new ArrayList<>();
        for (double[] b : boxes) moved.add(new double[] { b[0] + dx, b[1] + dy, b[2] + dz, b[3] + dx, b[4] + dy, b[5] + dz });
        return new VoxelShape(moved);
    }

    public double max(int axis) {
        return boxes.stream().mapToDouble(b -> b[axis + 3]).max().orElse(0);
    }

    public double min(int axis) {
        return boxes.stream().mapToDouble(b -> b[axis]).min().orElse(0);
    }
}
