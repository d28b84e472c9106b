package com.ellator.game.gostopjc.lib;

/**
 * A 3D card quad held by a big-card part; nothing reads its contents.
 */
public class Object3d_Quad {
}
