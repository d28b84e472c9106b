/*
 * Plugs view-resource hashing into a ClbHash table by forwarding its hash and delete callbacks to
 * the ViewRes helpers in ClbLoader.
 */
package com.ellator.game.gostopjc;

import com.ellator.game.gostopjc.lib.ClbHash;
import com.ellator.game.gostopjc.lib.ClbHash_Delegate;
import com.ellator.game.gostopjc.lib.ClbLoader;

public class ResourceHash implements ClbHash_Delegate {

    @Override
    public int HASH_FUNC(Object res) {
        return ClbLoader.ViewResHashFunc(res);
    }

    @Override
    public void HASH_DELETE(Object res, ClbHash res_table) {
        ClbLoader.ViewResHashDelete(res, res_table);
    }

}
