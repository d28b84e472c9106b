/*
 * Holds one shared image-resource ClbHash; init_viewRes must run before imgResHashTable is used,
 * and it wires in ResourceHash callbacks.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.lib.ClbHash;

final public class ResourceManager {


    public static ClbHash imgResHashTable;

    public static void init_viewRes(int size_) {

        imgResHashTable = new ClbHash(size_);
        imgResHashTable.SetHashFunc(new ResourceHash());
    }


}
