package app.task;

import reflect.JsonBase;

import java.util.List;

import tw.com.peldetra.yangming.Response.CountryNameDO;

// Type descriptor used when parsing the country list JSON
public final class CountryListType extends JsonBase<List<CountryNameDO>> {}
