package app.task;

import reflect.JsonBase;

// Type descriptor used when parsing the country list JSON
public final class CountryListType extends JsonBase {}
