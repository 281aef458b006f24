package com.dravirix.supply.Bean;

public class SearchHistoryBean {


}
