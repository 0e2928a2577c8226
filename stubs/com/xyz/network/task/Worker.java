// Working replacement for the outside network library's task unit.
package com.xyz.network.task;

public interface Worker {
    void work();
}
