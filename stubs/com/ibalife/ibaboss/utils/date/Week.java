package com.ibalife.ibaboss.utils.date;

/**
 * Stand-in for the day-of-week enum of the date library that {@code com.syvetor.base.utils.date.DateUtils} imports
 * (com.ibalife.ibaboss, served by no registry): the seven days, as DateUtils.getWeek names them.
 */
public enum Week {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}
