// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Only the translation part of the pose: what GuiGraphics needs to place what it records. */
public final class PoseStack {
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new float[3]);
    }

    public void m_85836_() {
        poses.push(poses.peek().clone());
    }

    public void m_85849_() {
        poses.pop();
    }

    public void m_252880_(float x, float y, float z) {
        float[] pose = poses.peek();
        pose[0] += x;
        pose[1] += y;
        pose[2] += z;
    }

    public int x() {
        return (int) poses.peek()[0];
    }

    public int y() {
        return (int) poses.peek()[1];
    }
}
