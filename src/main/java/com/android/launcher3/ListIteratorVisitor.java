/*
 * Callback that receives a ListIterator over ListItem entries.
 */
package com.android.launcher3;

import java.util.ListIterator;

public interface ListIteratorVisitor
{
    void visit( ListIterator<ListItem> listIterator );
}
