// Stand-in for Mojang's com.mojang.blaze3d.vertex.PoseStack: a stack of transforms, here translations only.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
	/** Each entry is {x, y, z}; the last is the current pose. */
	private final Deque<float[]> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.addLast(new float[3]);
	}

	public void pushPose() {
		poses.addLast(poses.getLast().clone());
	}

	public void popPose() {
		if (poses.size() == 1)
			throw new IllegalStateException("popPose without a matching pushPose");
		poses.removeLast();
	}

	public void translate(float x, float y, float z) {
		float[] pose = poses.getLast();
		pose[0] += x;
		pose[1] += y;
		pose[2] += z;
	}

	/** Stand-in accessor: the current x translation (the real one exposes a matrix). */
	public float translationX() {
		return poses.getLast()[0];
	}

	/** Stand-in accessor: the current y translation. */
	public float translationY() {
		return poses.getLast()[1];
	}
}
