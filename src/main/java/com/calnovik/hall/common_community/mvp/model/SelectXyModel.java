/*
 * Implements SelectXyContranct.SelectXyModel with no methods or state of its own.
 */
package com.calnovik.hall.common_community.mvp.model;

import com.calnovik.hall.common_community.mvp.contranct.SelectXyContranct;

public class SelectXyModel implements SelectXyContranct.SelectXyModel {
}
