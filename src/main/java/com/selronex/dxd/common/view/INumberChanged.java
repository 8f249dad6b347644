/*
 * Receives the new count from NumberChooseWidget's buttons and one-argument setter.
 */
package com.selronex.dxd.common.view;

public interface INumberChanged {
    public void numberChanged(int number);
}
