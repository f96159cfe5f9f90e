package com.belsalin.model;

/**
 * Element type of RecommendateData's location list. Nothing reads its fields, so Gson fills none.
 */
public class Recommendationlocation {
}
