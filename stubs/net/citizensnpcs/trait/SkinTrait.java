// Stand-in for Citizens' SkinTrait.
package net.citizensnpcs.trait;

public class SkinTrait {

    private String[] skin;

    /**
     * Stores values and applies nothing.
     */
    public void setSkinPersistent(String name, String signature, String texture) {
        skin = new String[] {name, signature, texture};
    }
}
