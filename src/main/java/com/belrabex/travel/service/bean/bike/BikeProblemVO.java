package com.belrabex.travel.service.bean.bike;

/**
 * A bike problem entry of BikeProblemBean. Nothing reads its fields.
 */
public class BikeProblemVO {
}
