/*
 * A mutable boolean box whose flag starts false and can be changed through any shared reference.
 */
package com.belralin.excel;

class BoolHolder
{

    public boolean flag;

    BoolHolder()
    {
        flag = false;
    }
}
