// Stand-in for the billing helper's inventory: the products the user owns.
package com.android.vending.billing.util;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    private final Set<String> ownedSkus;

    Inventory(Set<String> ownedSkus) {
        this.ownedSkus = new HashSet<>(ownedSkus);
    }

    public boolean hasPurchase(String sku) {
        return ownedSkus.contains(sku);
    }
}
